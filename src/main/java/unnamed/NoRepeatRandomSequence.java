package unnamed;

import android.util.Log;

/**
 * A random sequence generator that won't generate same number twice in a row.
 */
public class NoRepeatRandomSequence extends RandomSequence {
    private static final String TAG = "ece";

    /**
     * Kept separately from the base class's stored index.
     */
    private int lastIndex = -1;

    @Override
    public int next(final int max) {
        if (max < 2) {
            Log.w(TAG, "This sequence generator needs to have at least 2 elements to work properly");
            return 0;
        }
        // After the first pick, draws from one fewer slot and shifts values at or above the previous pick up by one, so
        // the previous index is skipped. With max 5 and previous 2, results 0, 1, 2, 3 become 0,
        // 1, 3, 4.
        final int index = super.next(lastIndex < 0 ? max : max - 1);
        lastIndex = lastIndex >= 0 && index >= lastIndex ? index + 1 : index;
        return lastIndex;
    }
}
