/*
 * Shows a settings screen with a back arrow in the toolbar, a row that opens the interests screen,
 * and a help tooltip tied to a text view. onCreate inflates the layout, binds the views, sets up
 * the action bar, loads a font from assets and builds the tooltip. Later taps come to onClick,
 * which tells views apart by identity. A tap on the interests row starts the interests screen, and
 * a tap on the help text shows or hides the tooltip.
 */
package com.ns.rentt.features.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;
import com.ns.rentt.features.MyInterests.view.MyInterestsActivity;

import it.sephiroth.android.library.tooltip.Tooltip;

import unnamed.BaseActivity;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tvMyInterests)
    TextView tvMyInterests;

    @BindView(R.id.llMyInterests)
    LinearLayout llMyInterests;

    @BindView(R.id.tvToolTip)
    TextView tvToolTip;

    /**
     * Loaded once in onCreate and passed to both tooltip builders, so it is set before any tap can
     * rebuild the tooltip.
     */
    private Typeface typeface;
    /**
     * Built in onCreate. onClick rebuilds it only if it is null and otherwise reuses the same
     * instance.
     */
    Tooltip.TooltipView tooltip;
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout. Until this runs the fields are null, and the setOnClickListener calls below
        // would throw.
        ButterKnife.bind(this);

        // Installs the toolbar as the action bar, so getSupportActionBar below works on it.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The same Typeface is handed to both tooltip builders.
        typeface = Typeface.createFromAsset(getAssets(), "zahra.ttf");

        // the tooltip gets wider on large screens
        tooltip = Tooltip.make(this, new Tooltip.Builder(101)
                .anchor(tvToolTip, Tooltip.Gravity.BOTTOM)
                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(false, false).outsidePolicy(true, false), 15000L)
                .activateDelay(800L)
                .showDelay(300L)
                .text("<html><h >" + getString(R.string.tooltip_interests_title) + "<br>" + getString(R.string.tooltip_interests_body) + "</h></html>")
                .maxWidth((getWindowManager().getDefaultDisplay().getWidth() >= 1440) ? 1000 : 800)
                .withArrow(true)
                .typeface(typeface)
                .withOverlay(false)
                .build());

        // Both the row and the help text send their taps to onClick below.
        llMyInterests.setOnClickListener(this);
        tvToolTip.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own, so the toolbar shows only the up arrow.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId() ;

        // The toolbar's up arrow arrives as android.R.id.home. Finishing returns to the previous
        // screen, and returning true marks the event as handled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the bound fields, so only these exact view instances
        // match.
        if (v == tvMyInterests || v == llMyInterests) {
            startActivity(MyInterestsActivity.createIntent(
                    this));
        }else if (v == tvToolTip) {
            if(tooltip == null){
                // Uses the same settings as onCreate. For example, a display 1440 pixels or wider
                // gets a maximum width of 1000, and a 1080-pixel display gets 800.
                tooltip = Tooltip.make(this, new Tooltip.Builder(101)
                        .anchor(tvToolTip, Tooltip.Gravity.BOTTOM)
                        .closePolicy(new Tooltip.ClosePolicy().insidePolicy(false, false).outsidePolicy(true, false), 15000L)
                        .activateDelay(800L)
                        .showDelay(300L)
                        .text("<html><h >" + getString(R.string.tooltip_interests_title) + "<br>" + getString(R.string.tooltip_interests_body) + "</h></html>")
                        .maxWidth((getWindowManager().getDefaultDisplay().getWidth() >= 1440) ? 1000 : 800)
                        .withArrow(true)
                        .typeface(typeface)
                        .withOverlay(false)
                        .build());
            }
            // Works as a toggle: a tap shows a hidden tooltip and hides a visible one.
            if(!tooltip.isShown()){

                tooltip.show();
            }else{
                tooltip.hide();
            }
        }
    }
}
