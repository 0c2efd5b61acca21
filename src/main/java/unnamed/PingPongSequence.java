/*
 * Bounces the index between 0 and count - 1, keeping the forward flag as its state and turning at
 * each end without repeating the end value. With count 4 it yields 0, 1, 2, 3, 2, 1, 0, 1, 2, and
 * so on.
 */
package unnamed;

public class PingPongSequence extends SequenceGenerator {
    private boolean forward = true;

    private int stepForward(final int count, final int last) {
        int next = count + 1;
        if (next >= last) {
            next = 0;
            forward = false;
            // With count 1 both turns fall back to 0.
            if (last > 1) {
                next = last - 2;
            }
        }
        return next;
    }

    private int stepBackward(final int count, final int last) {
        int prev = count - 1;
        if (prev < 0) {
            forward = true;
            if (last > 1) {
                prev = 1;
            } else {
                prev = 0;
            }
        }
        return prev;
    }

    @Override
    protected int computeIndex(final int lastIndex, final int count) {
        return forward ? stepForward(lastIndex, count) : stepBackward(lastIndex, count);
    }
}
