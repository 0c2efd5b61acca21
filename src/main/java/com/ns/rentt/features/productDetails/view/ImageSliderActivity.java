/*
 * Full-screen image viewer. createIntent packs a list of image URLs into the Intent under "list".
 * onCreate reads that list back, binds the slider views, turns off auto-cycling and hands the URLs
 * to loadImages. loadImages clears the slider and adds one zoomable page per URL, rewriting plain
 * http URLs to https first. The page-change and slider-click callbacks react to nothing.
 */
package com.ns.rentt.features.productDetails.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import unnamed.ShareUtils;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import unnamed.TouchImageItemView;

public class ImageSliderActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(R.id.slider)
    SliderLayout mSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;

    public static Intent createIntent(Context context, ArrayList<String> list) {
        Intent intent = new Intent(context, ImageSliderActivity.class);
        intent.putStringArrayListExtra("list", list);
        return intent;
    }

    public void loadImages(ArrayList<String> images) {
        mSlider.removeAllSliders();

        for (String imageUrl : images) {
            if (!imageUrl.toLowerCase().contains("https")) {
                imageUrl = imageUrl.replaceFirst("(?i)^http:", "https:");
            }
            TouchImageItemView textSliderView = new TouchImageItemView(this);
            textSliderView
                    .image(imageUrl)
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // Each page's bundle holds its possibly rewritten URL under ShareUtils.positionKey.
            textSliderView.getBundle()
                    .putString(ShareUtils.positionKey, imageUrl);
            mSlider.addSlider(textSliderView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_slider);
        // Must follow setContentView, since the binding looks up the slider views in the layout
        // just set.
        ButterKnife.bind(this);

        // Expects the extra set through createIntent; without it list is null and iterating it in
        // loadImages throws.
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        mSlider.addOnPageChangeListener(this);
        mSlider.setCustomIndicator(customIndicator);
        // Pages change only when the user swipes.
        mSlider.stopAutoCycle();
        loadImages(list);
    }

    /**
     * These empty callbacks are required by ViewPagerEx.OnPageChangeListener, and page changes
     * trigger nothing here.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
}
