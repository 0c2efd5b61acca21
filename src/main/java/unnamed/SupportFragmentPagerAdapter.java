package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The support library's FragmentPagerAdapter.
 */
public abstract class SupportFragmentPagerAdapter extends FragmentPagerAdapter {
    public SupportFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
