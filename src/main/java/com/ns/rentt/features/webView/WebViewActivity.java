/*
 * Loads a single URL from the intent into a WebView with JavaScript and DOM storage on, showing a
 * progress bar while a page loads. The title is a string resource id from the intent, with the app
 * name used when it is 0 or missing. The WebView is paused and resumed along with the activity.
 */
package com.ns.rentt.features.webView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;

import unnamed.BaseActivity;

/**
 * Shows a web page (offers, order pages, content pages) without the member's auth headers;
 * WebViewWithLoginActivity is the variant that sends them. Links stay inside the screen and Back
 * walks the page history first.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.screen_web_progress)
    ProgressBar progressBar;
    @BindView(R.id.screen_web_view)
    WebView webView;

    /**
     * resIdPageTitle is a string resource id; pass 0 to title the screen with the app name.
     */
    public static Intent createIntent(Context context, int resIdPageTitle, String pageUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", pageUrl);
        intent.putExtra("title", resIdPageTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_web_view);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        int title = getIntent().getIntExtra("title", 0);
        if (title != 0) {
            getSupportActionBar().setTitle(title);
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
        }

        // Scripts and DOM storage are both turned on for the pages shown here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows below 100 percent and hides at 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser; a finished page also hides the bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        String url = getIntent().getStringExtra("url");
        // A null or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Toolbar Up closes the screen at once, while the Back key first walks the page
            // history.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause pauses the page's extra processing while the screen is hidden; onResume
        // below undoes it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
