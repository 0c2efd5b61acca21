package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide's BitmapImageViewTarget. The loaded bitmap goes to setResource, which hands it to
 * onBitmapLoaded (the name some targets override); by default that shows it in the view.
 */
public class BitmapTarget extends BitmapImageViewTarget {
    public BitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        onBitmapLoaded(resource);
    }

    protected void onBitmapLoaded(Bitmap bitmap) {
        super.setResource(bitmap);
    }
}
