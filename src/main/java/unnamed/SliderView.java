package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * The slider library's BaseSliderView (page of a SliderLayout), with the names its subclasses and
 * users call: bindView = bindEventAndShow, setImageUrl = image, setBundle = bundle. Its click listener receives the
 * page as a SliderView.
 */
public abstract class SliderView extends BaseSliderView {
    protected SliderView(Context context) {
        super(context);
    }

    protected void bindView(View view, ImageView target) {
        bindEventAndShow(view, target);
    }

    public SliderView setImageUrl(String url) {
        image(url);
        return this;
    }

    public SliderView setBundle(Bundle bundle) {
        bundle(bundle);
        return this;
    }

    public interface OnSliderClickListener extends BaseSliderView.OnSliderClickListener {
        void onSliderClick(SliderView slider);

        @Override
        default void onSliderClick(BaseSliderView slider) {
            onSliderClick((SliderView) slider);
        }
    }
}
