/*
 * Shows a pager of app features loaded by a FeaturesPresenter, and hands the continue button to
 * the presenter's login navigation. onCreate sets the English locale, inflates the layout, binds
 * views and only then creates the presenter. The presenter's loadFeatures reports back through the
 * FeaturesView callbacks showLoading, showFeatures, hideLoading and showError. onDestroy detaches
 * the presenter.
 */
package com.ns.rentt.features.appFeatures.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.booking.rtlviewpager.RtlViewPager;

import com.ns.rentt.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.Feature;
import unnamed.FeaturesPagerAdapter;
import unnamed.FeaturesPresenter;
import unnamed.FeaturesView;
import unnamed.LoadingDialog;

public class AppFeaturesActivity extends BaseActivity implements FeaturesView {
    private FeaturesPresenter presenter;
    private LoadingDialog tracker;

    @BindView(R.id.view_pager) RtlViewPager mViewPager;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.button_continue) Button button_continue;

    /**
     * Builds an explicit intent for this screen, with no extras.
     */
    public static Intent createIntent(Context context){
        Intent intent =  new Intent(context, AppFeaturesActivity.class);
        return intent;
    }

    /**
     * Must run after setContentView, because ButterKnife looks up the bound views in the inflated
     * layout.
     */
    private void initViews(){
        ButterKnife.bind(this);
        tracker = new LoadingDialog(this);
    }

    /**
     * Runs after initViews, so the view fields are bound before loadFeatures can call back into
     * showLoading or showFeatures.
     */
    private void initPresenter(){
        presenter = new FeaturesPresenter(this, this);
        presenter.loadFeatures();
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFeatures(ArrayList<Feature> featureArrayList) {
        // The list is reversed in place, so the caller's list changes too; for example [A, B, C]
        // becomes [C, B, A].
        if (featureArrayList != null && !featureArrayList.isEmpty()){
            Collections.reverse(featureArrayList);
        }
        mViewPager.setAdapter(new FeaturesPagerAdapter(getSupportFragmentManager(), featureArrayList));
        if (featureArrayList != null) {
            // Selects the last page, which after the reversal holds the first feature as
            // delivered; with [C, B, A] that is index 2, showing A. An empty list gives index -1.
            mViewPager.setCurrentItem(featureArrayList.size() - 1);
        }
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_continue)
    public void continueAction(){
        presenter.goToLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any locale change it makes is in place when the layout is
        // inflated.
        AppUtils.setLocale("en");

        setContentView(R.layout.activity_app_features);

        initViews();
        initPresenter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's tie to this activity, which initPresenter passed in as both
        // context and view.
        presenter.detach();
    }

}
