/*
 * Steps the index up by one, wrapping to zero on reaching count.
 */
package unnamed;

public class ForwardSequence extends SequenceGenerator {
    @Override
    protected int computeIndex(final int lastIndex, final int count) {
        final int next = lastIndex + 1;
        return next < count ? next : 0;
    }
}
