/*
 * Pager adapter that gives each Offer its own OfferImageFragment page, one per list entry, with
 * 1-based titles such as OBJECT 1.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ProductPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Offer> images = new ArrayList<>();
    public ProductPagerAdapter(FragmentManager fm, ArrayList<Offer> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public BaseStepFragment getItem(int i) {
        BaseStepFragment fragment = new OfferImageFragment();
        Bundle args = new Bundle();
        args.putInt("object", i);
        // Every page gets the whole list plus its own index under object, so the fragment selects
        // its offer by position; a FragmentStatePagerAdapter may call getItem again for a page it
        // discarded.
        args.putSerializable("arrayImage", images);
        fragment.setArguments(args);
        return (fragment);
    }

    @Override
    public int getCount() {
        return (images.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "OBJECT " + (position + 1);
    }
}
