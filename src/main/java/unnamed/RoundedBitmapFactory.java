package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * The support library's RoundedBitmapDrawableFactory.
 */
public final class RoundedBitmapFactory {
    private RoundedBitmapFactory() {
    }

    public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
        return RoundedBitmapDrawableFactory.create(res, bitmap);
    }
}
