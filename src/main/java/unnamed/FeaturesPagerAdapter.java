/*
 * Supplies one FeatureFragment per feature to a view pager, passing each list index as the page
 * number. The page count is read from the list's current size on every call.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FeaturesPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Feature> features;

    public FeaturesPagerAdapter(FragmentManager manager, ArrayList<Feature> features) {
        super(manager);
        this.features = features;
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Override
    public BaseStepFragment getItem(int i) {
        return FeatureFragment.newInstance(features.get(i), i);
    }
}
