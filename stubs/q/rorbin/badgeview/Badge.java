// Stand-in for q.rorbin.badgeview.Badge (BadgeView, q.rorbin): the badge a QBadgeView shows on its
// target.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge bindTarget(View target);

    View getTargetView();

    void hide(boolean animate);
}
