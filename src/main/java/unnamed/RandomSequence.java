/*
 * Draws each index uniformly from 0 to count - 1, ignoring the previous index.
 */
package unnamed;

import java.util.Random;

public class RandomSequence extends SequenceGenerator {
    private final Random random = new Random();

    @Override
    protected int computeIndex(final int lastIndex, final int count) {
        return random.nextInt(count);
    }
}
