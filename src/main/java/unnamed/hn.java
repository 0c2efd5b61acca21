package unnamed;

import android.support.v4.app.Fragment;

/**
 * The support library's Fragment under its shortened name.
 */
public class hn extends Fragment {
}
