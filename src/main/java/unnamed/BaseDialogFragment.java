package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments: the support library's DialogFragment.
 */
public class BaseDialogFragment extends DialogFragment {
}
