package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * The slider library's BaseSliderView under its shortened name: f() = getBundle(); its click
 * listener b has a(afv) = onSliderClick.
 */
public abstract class afv extends BaseSliderView {
    protected afv(Context context) {
        super(context);
    }

    public Bundle f() {
        return getBundle();
    }

    public interface b extends BaseSliderView.OnSliderClickListener {
        void a(afv slider);

        @Override
        default void onSliderClick(BaseSliderView slider) {
            a((afv) slider);
        }
    }
}
