/*
 * Shows one offer image from a serialized Offer list, using the entry at the "object" index in the
 * fragment arguments. onCreateView loads that entry's image URL into the ImageView. It then sets a
 * click handler that acts only when the host is MainActivity. The handler opens product details,
 * opens a web page or does nothing, depending on the entry's link table name.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ns.rentt.R;
import com.ns.rentt.features.main.view.MainActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.webView.WebViewActivity;

import java.util.ArrayList;

public class OfferImageFragment extends BaseStepFragment {

    private ImageView imageView;

    private void openWebPage(String url) {
        Intent intent = WebViewActivity.createIntent(getActivity(), R.string.advertisement, url);
        getActivity().startActivity(intent);
    }

    /**
     * A null URL is ignored, so an offer without a description opens nothing.
     */
    public  void openUrl(String url) {
        if (url != null) {
            openWebPage(url);
        }
    }


    private View actionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offer_image, container, false);

        Bundle args = getArguments();

        // Both "arrayImage" and "object" must be in the arguments, and the index must be valid for
        // the list, because it is read with get below and in the click handler.
        final ArrayList<Offer> arrayImage = (ArrayList<Offer>) args.getSerializable("arrayImage");
        final ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 0; i < arrayImage.size(); i++) {
            arrayList.add(arrayImage.get(i).getImageUrl());

        }

        final int object = args.getInt("object");

        imageView = (ImageView) rootView.findViewById(R.id.image);
        try {
            if (!getActivity().isDestroyed() || !getActivity().isFinishing()) {
                if (arrayList.size() > 0) {

                    // Runs only when the list is non-empty. The source image is cached on disk and
                    // center-cropped. Any exception here is logged instead of breaking view
                    // creation.
                    ImageLoader.with(getActivity())
                            .load(arrayList.get(object))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop().thumbnail(0.5f)

                            .into(imageView);
                }


            }

        } catch (Exception exception) {
            ErrorLogger.logException(exception);
        }

        actionView = rootView.findViewById(R.id.offer_layout);
        actionView.setOnClickListener(l -> {
            if (getActivity() instanceof MainActivity) {
                String linkType = arrayImage.get(object).getLinkTableName();
                if (!TextUtils.isEmpty(linkType)) {
                    // For "Products" the link holds the numeric product id, which Integer.parseInt
                    // converts, so a non-numeric link throws.
                    if (linkType.equals("Products")) {
                        String myString = arrayImage.get(object).getLink();
                        int productId = Integer.parseInt(myString);

                        startActivity(ProductDetailsActivity.newIntent(getActivity(), productId, 0));

                    } else if (linkType.equals("Members")) {
                        // member links have no action here
                    } else {
                        // Any other non-empty link type treats the description as a URL to open in
                        // the web view. An empty link type skips navigation and only logs the ids.
                        openUrl(arrayImage.get(object).getDescription());
                    }
                }

                Log.e("offerId", arrayImage.get(object).getId() + "");
                Log.e("PRODUCT_OFFER_ID", arrayImage.get(object).getLink() + "");

            }


        });

        return rootView;
    }


}
