package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The support library's FragmentStatePagerAdapter under its shortened name; subclasses supply the
 * pages through a(int), the adapter's getItem(int).
 */
public abstract class hy extends FragmentStatePagerAdapter {
    public hy(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
