/*
 * Builds one slider page like the plain image page, but with a TouchImageView as the target. The
 * slider library's bindEventAndShow binds the slide and shows its content in that TouchImageView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.ns.rentt.R;
import com.ns.rentt.utils.widget.TouchImageView;

public class TouchImageItemView extends BaseSliderView {

    public TouchImageItemView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
         // Inflated with no parent, so the root's layout parameters are not applied, and each call
         // builds a new view.
         View view = LayoutInflater.from(getContext()).inflate(R.layout.slider_touch_image_item, null);

         TouchImageView target = (TouchImageView) view.findViewById(R.id.image);

         bindEventAndShow(view, target);
         return view;
    }
}
