/*
 * Lets the user check interest categories in a list with pull-to-refresh, plus skip and continue
 * buttons. onCreate binds the views and then creates and starts an InterestsPresenter that
 * receives this activity as its InterestsView. Results come back through showLoading,
 * showCategories, hideLoading and showError. Continue hands the whole adapter to the presenter,
 * which can read the checked items through getSelectedCategories. The skip button and the back key
 * both call presenter.skip, and onDestroy detaches the presenter.
 */
package com.ns.rentt.features.interests.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.InterestCategory2;
import unnamed.InterestsPresenter;
import unnamed.InterestsView;
import unnamed.LoadingDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

public class InterestsActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, InterestsView {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, InterestsActivity.class);
        // CLEAR_TOP finishes any activities above an existing instance in the task, and NEW_TASK
        // lets callers that are not activities start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.button_continue)
    Button button_continue;
    @BindView(R.id.scoreSwipe)
    SwipeRefreshLayout mScoreSwipe;

    private InterestsPresenter presenter;
    private LoadingDialog loadingHelper;
    private InterestsCategoryAdapter categoryAdapter;


    private void initViews() {
        ButterKnife.bind(this);
        // The refresh spinner cycles through these four colours.
        mScoreSwipe.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), android.R.color.holo_blue_bright),
                ContextCompat.getColor(getApplicationContext(), android.R.color.holo_green_light),
                ContextCompat.getColor(getApplicationContext(), android.R.color.holo_orange_light),
                ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light)
        );
        mScoreSwipe.setOnRefreshListener(this);
        loadingHelper = new LoadingDialog(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycler_view.getContext(), layoutManager.getOrientation());
        recycler_view.addItemDecoration(dividerItemDecoration);
        categoryAdapter = new InterestsCategoryAdapter(this);
        // The adapter starts empty, and the list stays blank until showCategories delivers data.
        recycler_view.setAdapter(categoryAdapter);
    }


    private void initPresenter() {
        presenter = new InterestsPresenter(this, this);
        // The presenter starts only after initViews, so its callbacks find the bound views and the
        // adapter already in place.
        presenter.start();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the same start call as the first load.
        presenter.start();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(InterestsActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCategories(ArrayList<InterestCategory2> interestCategories) {
        // The list is replaced, and checked state comes with the new objects, so marks made on the
        // previous objects are not carried over.
        categoryAdapter.setCategories(interestCategories);
    }

    @Override
    public void showLoading() {
        loadingHelper.show();
    }

    @OnClick(R.id.button_skip)
    public void button_skip() {
        presenter.skip();
    }

    @Override
    public void hideLoading() {
        loadingHelper.dismiss();
        // One hideLoading serves both the dialog started by showLoading and the spinner started by
        // the swipe gesture.
        if (mScoreSwipe.isRefreshing()) {
            mScoreSwipe.setRefreshing(false);
        }
    }

    @OnClick(R.id.button_continue)
    public void continueButton() {
        // The adapter, not a list, is passed; the checked categories are available from its
        // getSelectedCategories.
        presenter.onContinueClicked(categoryAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // skip runs after the default back handling, which finishes the activity, so leaving with
        // the back key gives the same presenter call as the skip button.
        presenter.skip();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interests);
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching on destroy gives the presenter a point at which to stop reporting to this
        // activity.
        presenter.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
