package unnamed;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: the support library's Fragment.
 */
public class BaseStepFragment extends Fragment {
}
