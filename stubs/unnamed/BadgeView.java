// Stand-in for q.rorbin.badgeview.Badge (BadgeView, q.rorbin), under the name MainFragments uses:
// the badge a BadgeBuilder (QBadgeView) shows on its target.
package unnamed;

import android.view.View;

public interface BadgeView {

    BadgeView setBadgeNumber(int number);

    int getBadgeNumber();

    BadgeView setBadgeBackgroundColor(int color);

    BadgeView setBadgeTextColor(int color);

    BadgeView setShowShadow(boolean showShadow);

    BadgeView setBadgeTextSize(float size, boolean isSpValue);

    BadgeView bindTarget(View target);

    View getTargetView();

    void hide(boolean animate);
}
