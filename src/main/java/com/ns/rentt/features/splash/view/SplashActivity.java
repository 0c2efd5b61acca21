/*
 * Runs the splash screen. It shows a bundled HTML page in a WebView, starts a presenter that
 * drives the logo and the login, and sends incoming links to a product or profile screen. onCreate
 * takes one of two paths. As the task root it binds the views, loads the page, creates a Handler
 * and passes it to the presenter. Otherwise it asks Branch to resolve the link and finishes.
 * onStart parses the intent's URI on every start. Both link paths clear messages pending on the
 * handler before they finish. The presenter reports problems through showError and showMessage,
 * which reveal a reload row whose button retries the login.
 */
package com.ns.rentt.features.splash.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ns.rentt.R;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.userProfile.view.UserProfileActivity;

import io.branch.referral.Branch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ErrorLogger;
import unnamed.ShareUtils;
import unnamed.SplashListener;
import unnamed.SplashPresenter;
import unnamed.PrefsHelper;

public class SplashActivity extends BaseActivity implements SplashListener {

    @BindView(R.id.htmlWebView)
    WebView htmlWebView;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    private SplashPresenter presenter;
    /**
     * Created only in initViews, on the task-root path, so it is null when the activity is not the
     * task root.
     */
    private Handler handler;
    @BindView(R.id.btn_re_load)
    Button btn_re_load;

    @BindView(R.id.llReload)
    LinearLayout llReload;
    @BindView(R.id.tvWarn)
    TextView tvWarn;

    public static Intent createIntent(Activity context) {
        return new Intent(context, SplashActivity.class);
    }

    /**
     * Reads the whole stream as UTF-8 text, taking up to 1024 chars per read, so a 2500-char page
     * needs at least three reads. A null stream gives "". The stream is not closed here, so the
     * caller closes it.
     */
    public static String readStream(InputStream is) throws IOException {
        if (is == null) {
            return "";
        }
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        return writer.toString();
    }

    /**
     * Needs the views bound first, because the presenter gets imgLogo. onCreate therefore calls
     * initViews before this method.
     */
    private void initLogo(Handler handler) {
        presenter = new SplashPresenter(this, this, imgLogo);
        presenter.start(handler);
        presenter.logKeyHash();
    }

    private void initViews() {
        // Must run before loadDemoPage, which uses htmlWebView.
        ButterKnife.bind(this);
        loadDemoPage();
        // onCreate passes this field to initLogo after initViews returns, so the presenter
        // receives this instance.
        handler = new Handler();
    }

    private void handleDeepLink() {
        // Runs asynchronously once Branch has resolved the intent's link. Nothing happens on an
        // error, on a null link object, or when PrefsHelper reports that the app was not opened
        // before.
        Branch.getInstance().initSession((branchUniversalObject, linkProperties, error) -> {
            if (error == null) {
                Log.e("//deeplink", " deeplink");
                if (PrefsHelper.isAppOpenedBefore() && branchUniversalObject != null) {
                    String productIdKey = branchUniversalObject.getMetadata().get(ShareUtils.productIdKey);
                    // Integer.parseInt throws NumberFormatException when the metadata value is
                    // missing or not a decimal number.
                    int productId = Integer.parseInt(productIdKey);
                    Log.e("//deeplink", " productId: " + productId + " **");
                    startActivity(ProductDetailsActivity.newIntent(
                            this, productId, 1));
                    // the handler only exists when this activity is the task root
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    finish();
                }
            }
        }, getIntent().getData(), this);
    }

    /**
     * Acts only when the intent has extras, a URI, and the app was opened before. The URI also
     * needs at least two path segments plus both the type and id query parameters. For example,
     * type=Members&id=42 opens profile "42", and type=Item&id=42 opens product 42.
     */
    private void handleIntentData() {
        if (getIntent().getExtras() != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                if (PrefsHelper.isAppOpenedBefore()) {
                    data.getScheme();
                    String host = data.getHost();
                    List<String> params = data.getPathSegments();
                    Log.e("/////: ", "host: " + host + " /");
                    String type = data.getQueryParameter("type");
                    Log.e("/////: ", "data: " + type);

                    String id = data.getQueryParameter("id");
                    Log.e("/////: ", "data: " + id);

                    if (params.size() > 1) {
                        String webType = params.get(0);
                        String path = params.get(1);
                        if (id != null && type != null) {
                            // Parsed before type is checked, so even member links need a numeric
                            // id or parseInt throws.
                            int productId = Integer.parseInt(id);
                            Log.e("/////: ", "" + id);
                            // member links open the profile, all others a product
                            startActivity(type.equalsIgnoreCase("Members") ?
                                    UserProfileActivity.createIntent(this, id, 1)
                                    : ProductDetailsActivity.newIntent(
                                    this, productId, 1));
                            // Clears pending handler messages before leaving, so nothing queued on
                            // it runs after navigation.
                            handler.removeCallbacksAndMessages(null);
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads demo.html from assets into the WebView with JavaScript on. On IOException the error is
     * logged and the page stays empty.
     */
    public void loadDemoPage() {
        final WebSettings settings = htmlWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        AssetManager assets = getBaseContext().getAssets();
        InputStream stream = null;
        try {
            stream = assets.open("demo.html", AssetManager.ACCESS_BUFFER);
            String data = readStream(stream);
            stream.close();
            // A null base URL means the page has no origin to resolve relative links against.
            htmlWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        } catch (IOException e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void showError(String error) {
        // showError and showMessage both set the text and reveal the reload row, so they end in
        // the same state.
        llReload.setVisibility(View.VISIBLE);
        tvWarn.setText(error);
    }

    @Override
    public void showMessage(String error) {
        tvWarn.setText(error);
        llReload.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // As task root the splash runs in full. Otherwise only the link is handled.
        if (isTaskRoot()) {
            initViews();
            initLogo(handler);
        } else {
            handleDeepLink();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null on the non-root path, so this check is needed.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent, so later getIntent calls, such as handleIntentData on the
        // next onStart, see the new link.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        handleIntentData();
    }

    @OnClick(R.id.btn_re_load)
    public void reload() {
        // Does nothing on the non-root path, where no presenter exists.
        if (presenter != null)
            presenter.checkAndLogin();
    }
}
