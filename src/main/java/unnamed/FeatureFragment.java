/*
 * One pager page showing a feature's image, title and description. newInstance stores the feature
 * and its page index in the arguments bundle. onCreate reads them back and throws if either is
 * missing. onCreateView inflates the page layout and tags the root view with the page index, and
 * onViewCreated loads the image and fills the two texts.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.rentt.R;

public class FeatureFragment
        extends BaseStepFragment {
  private Feature feature;
  private int page;

  public static FeatureFragment newInstance(Feature feature, int page) {
    FeatureFragment step = new FeatureFragment();

    Bundle args = new Bundle();
    args.putSerializable("featureBean", feature);
    args.putInt("page", page);
    step.setArguments(args);
    return step;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Values are read from the arguments, which the system keeps when it re-creates a fragment. A
    // fragment built without newInstance has no arguments and fails here.
    if (!getArguments().containsKey("featureBean")) {
      throw new RuntimeException("Fragment must contain a \"featureBean\" argument!");
    }
    // Feature must be Serializable, because it travels through the bundle that way.
    feature = ((Feature)getArguments().getSerializable("featureBean"));
    if (!getArguments().containsKey("page")) {
      throw new RuntimeException("Fragment must contain a \"page\" argument!");
    }
    page = getArguments().getInt("page");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = getActivity().getLayoutInflater().inflate(R.layout.item_app_feature, container, false);
    // The root view carries its page index as an Integer tag; for example, the third page gets 2.
    view.setTag(Integer.valueOf(page));
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    ImageView featureImage = (ImageView) view.findViewById(R.id.image);
    TextView desc = (TextView) view.findViewById(R.id.description);
    TextView title = (TextView) view.findViewById(R.id.title);
    // The image is loaded from whatever feature.getImage() returns, into the page's image view.
    ImageLoader.with(view.getContext())
        .load(feature.getImage())
        .into(featureImage);
    desc.setText(feature.getDescription());
    title.setText(feature.getTitle());
  }

}
