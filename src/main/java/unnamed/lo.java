package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The support library's ViewPager under its shortened name.
 */
public class lo extends ViewPager {
    public lo(Context context) {
        super(context);
    }
}
