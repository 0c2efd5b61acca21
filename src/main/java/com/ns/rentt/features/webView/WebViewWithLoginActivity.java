/*
 * Shows a web page in a WebView and sends app and member authentication headers with it. The
 * caller builds the Intent with createIntent, passing a URL and a title string resource. onCreate
 * sets the layout, then readIntentExtras fills pageUrl and pageTitle, which setupWebView needs to
 * set the title and load the page. A link whose scheme, host and port match the starting URL is
 * loaded again with the same header map, so those pages get the headers too; other links are left
 * to the WebView. Swipe-to-refresh reloads the page, and Back steps through WebView history before
 * leaving the screen.
 */
package com.ns.rentt.features.webView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ns.rentt.R;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.DeviceInfo;
import unnamed.PrefsHelper;
import android.support.v4.content.ContextCompat;

public class WebViewWithLoginActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starting URL from the Intent; isPageOrigin also compares every link against it.
     */
    private String pageUrl;
    /**
     * String resource id for the action bar title; it is R.string.payment when the Intent has no
     * "title" extra.
     */
    private int pageTitle;
    private WebView webView;
    /**
     * Headers sent with the first load and with each same-origin link; setupWebView fills the map
     * once.
     */
    private HashMap<String, String> extraHeaders = new HashMap<>();
    private SwipeRefreshLayout refreshLayout;

    /**
     * The keys "url" and "title" must match the ones readIntentExtras reads.
     */
    public static Intent createIntent(Context context, int resIdPageTitle, String pageUrl) {
        Intent intent = new Intent(context, WebViewWithLoginActivity.class);
        intent.putExtra("url", pageUrl);
        intent.putExtra("title", resIdPageTitle);
        return intent;
    }

    /**
     * Must run before setupWebView, which reads both fields.
     */
    private void readIntentExtras() {
        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getIntExtra("title", R.string.payment);
    }

    private void setupWebView() {

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(pageTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        refreshLayout = findViewById(R.id.refreshPaymentPage);
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getApplicationContext(), android.R.color.holo_blue_bright), ContextCompat.getColor(getApplicationContext(), android.R.color.holo_green_light),
                ContextCompat.getColor(getApplicationContext(), android.R.color.holo_orange_light), ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light));
        refreshLayout.setOnRefreshListener(this);

        // A "from_shift" extra of true turns off swipe-to-refresh; createIntent never sets it, so
        // the caller must add it to the Intent itself.
        if (getIntent().getBooleanExtra("from_shift", false))
            refreshLayout.setEnabled(false);

        webView = findViewById(R.id.webViewPayment);

        extraHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        extraHeaders.put("AuthIdApp", PrefsHelper.getAppData().a());
        extraHeaders.put("AuthTokenApp", PrefsHelper.getAppData().b());
        extraHeaders.put("MyVersionCodeApp", DeviceInfo.appVersion);
        // With no stored user, both member headers are sent as empty strings rather than left out.
        extraHeaders.put("AuthIdMember", PrefsHelper.getUser() == null ? "" : PrefsHelper.getUser().getMemberId());
        extraHeaders.put("AuthTokenMember", PrefsHelper.getUser() == null ? "" : PrefsHelper.getUser().getAuthToken());
        extraHeaders.put("MySystemType", "1");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks the console message as handled once it has been logged.
                Log.e("error", cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The spinner is shown on every progress step and hidden at 100; onPageFinished
                // hides it as well.
                refreshLayout.setRefreshing(true);

                if (newProgress == 100)
                    refreshLayout.setRefreshing(false);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(view.getTitle());
                refreshLayout.setRefreshing(false);
                Log.e("shift","onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // WebResourceRequest.getUrl exists only from API 21, so on older systems the
                // WebView calls the String overload below instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final String url = request.getUrl().toString();
                    Log.e("error", "shouldOverrideUrlLoading url : " + url);
                    // load links on the page's own origin again with the auth headers attached
                    if (isPageOrigin(url)) {
                        webView.loadUrl(url, extraHeaders);
                        return true;
                    }
                }
                // Returning false lets the WebView continue the plain navigation. Same-origin
                // URLs are loaded above with the headers instead.
                return false;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("error", "shouldOverrideUrlLoading url : " + url);
                // Same origin rule as the request-based overload, for systems that call only this
                // one.
                if (isPageOrigin(url)) {
                    webView.loadUrl(url, extraHeaders);
                    return true;
                }
                return false;
            }
        });

        // Both are cleared before the first load, so no cached copies of earlier responses are
        // reused.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.loadUrl(pageUrl, extraHeaders);

    }

    private boolean isPageOrigin(String url) {
        if (pageUrl == null || url == null)
            return false;
        Uri base = Uri.parse(pageUrl);
        Uri target = Uri.parse(url);
        // Uri.getPort returns -1 when no port is written, so an explicit :443 does not match a URL
        // that leaves the port out.
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    @Override
    public void onRefresh() {
        // Reloads the current page; the spinner is cleared again at progress 100 or in
        // onPageFinished.
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history first and closes the activity only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain refreshPaymentPage and webViewPayment, which setupWebView looks
        // up.
        setContentView(R.layout.activity_payment);
        readIntentExtras();
        setupWebView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes the activity at once instead of stepping back through web
                // history, unlike the Back key.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        // Passing pause and resume on lets the WebView stop and restart its work along with the
        // activity.
        webView.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }


}
