package unnamed;

import android.support.annotation.IntRange;
import android.util.Log;

/**
 * Keeps the previous index between calls, and subclasses derive the next index from it.
 */
public abstract class SequenceGenerator {
    private static final String TAG = "ech";

    /**
     * -1 means nothing has been returned yet; subclasses receive it on the first call.
     */
    private int lastIndex = -1;

    /**
     * Computes the next index number based on the max number of elements.
     *
     * @param max number of elements
     * @return the index number of the next element
     */
    @IntRange(from = 0)
    public int next(final int max) {
        // With no elements it returns 0 and leaves the stored index untouched.
        if (max < 1) {
            Log.w(TAG, "This sequence generator needs to have at least 1 element to work properly");
            return 0;
        }
        lastIndex = computeIndex(lastIndex, max);
        return lastIndex;
    }

    /**
     * Computes the next index number based on the last index number and the max number
     * of elements.
     *
     * @param max number of elements
     * @return the index number of the next element
     */
    protected abstract int computeIndex(int lastIndex, int max);
}
