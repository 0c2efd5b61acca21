/*
 * Steps the index down by one, wrapping below zero to count - 1.
 */
package unnamed;

public class BackwardSequence extends SequenceGenerator {
    @Override
    protected int computeIndex(final int lastIndex, final int count) {
        final int prev = lastIndex - 1;
        return prev < 0 ? count - 1 : prev;
    }
}
