/*
 * Shows a single image full screen in a TouchImageView. createIntent stores the URL under the
 * "url" extra, and onCreate reads it back and loads it through ImageLoader. The dark placeholder
 * is shown while the image loads and also if loading fails.
 */
package com.ns.rentt.features.imageZoom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ns.rentt.R;
import com.ns.rentt.utils.widget.TouchImageView;

import unnamed.BaseActivity;
import unnamed.ImageLoader;

public class ImageZoomActivity extends BaseActivity {


    public static Intent createIntent(final Context context, String mImageUrl) {
        Intent intent = new Intent(context, ImageZoomActivity.class);
        // The "url" key must match the one read in onCreate.
        intent.putExtra("url", mImageUrl);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String mImageUrl;
        // This is null if the activity was started without the extra; the error placeholder then
        // covers that case.
        mImageUrl= getIntent().getStringExtra("url");

        TouchImageView zoom_image=findViewById(R.id.zoom_image);
        ImageLoader.with(this)
                .load(mImageUrl)
                .placeholder(R.drawable.placeholder_dark)
                .error(R.drawable.placeholder_dark)
                .into(zoom_image);
    }
}
