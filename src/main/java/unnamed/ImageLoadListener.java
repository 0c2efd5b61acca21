package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's RequestListener. A failure goes to onException, which by default hands it to
 * onLoadFailed (the name some listeners override); both return false unless overridden, leaving the
 * error drawable to Glide.
 */
public abstract class ImageLoadListener<T, R> implements RequestListener<T, R> {
    @Override
    public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
        return onLoadFailed(e, model, target, isFirstResource);
    }

    public boolean onLoadFailed(Exception e, T model, Target<R> target, boolean isFirstResource) {
        return false;
    }
}
