package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ns.rentt.R;

/**
 * Slider page holding a plain ImageView that bindView fills.
 */
public class ImageItemView extends SliderView {

    public ImageItemView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // With a null parent, the layout root's layout_* attributes are not applied.
        final View view = LayoutInflater.from(getContext()).inflate(2131558693, null);
        ImageView target = (ImageView) view.findViewById(R.id.image);
        bindView(view, target);
        return view;
    }
}
