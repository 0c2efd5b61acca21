/*
 * Base class for the data holders, carrying a boolean flag that starts false and a reset hook that
 * does nothing unless a subclass overrides it.
 */
package unnamed;

public class TLObject {
    public boolean flag = false;

    public void reset() {
    }

    /**
     * Each thread lazily gets its own ReusableBuffer, built with pooled set to true, on its first
     * get().
     */
    private static final ThreadLocal<ReusableBuffer> pool = new ThreadLocal<ReusableBuffer>() {
        protected ReusableBuffer create() {
            return new ReusableBuffer(true);
        }

        @Override
        protected ReusableBuffer initialValue() {
            return create();
        }
    };

}
