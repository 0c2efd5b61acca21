/*
 * Builds one slider page. It inflates the image-item layout and passes the layout and its
 * ImageView to the slider library's bindEventAndShow, which shows the slide's content in that
 * ImageView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.ns.rentt.R;

/**
 * Slider page holding a plain ImageView that bindEventAndShow fills.
 */
public class ImageItemView extends BaseSliderView {

    public ImageItemView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated with no parent, so the root's layout parameters are not applied, and each
        // getView call builds a new view.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.slider_image_item, null);
        ImageView target = (ImageView) view.findViewById(R.id.image);
        bindEventAndShow(view, target);
        return view;
    }
}
