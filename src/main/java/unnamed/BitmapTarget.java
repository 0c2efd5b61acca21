package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide's BitmapImageViewTarget. The loaded bitmap goes to setResource, which hands it to
 * onResourceReady(Bitmap) and on to onBitmapLoaded (the names some targets override instead); by
 * default that shows it in the view.
 */
public class BitmapTarget extends BitmapImageViewTarget {
    public BitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        onResourceReady(resource);
    }

    protected void onResourceReady(Bitmap resource) {
        onBitmapLoaded(resource);
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
        super.setResource(bitmap);
    }
}
