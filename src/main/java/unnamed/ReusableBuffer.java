/*
 * Buffer subclass that tracks a dirty flag gated by a nesting depth, and keeps one instance per
 * thread, created on that thread's first access.
 */
package unnamed;

public class ReusableBuffer extends BufferBase {

    public boolean dirty = true;


    private boolean pooled;

    protected int depth;

    public ReusableBuffer(boolean pooled) {
        this.pooled = pooled;
    }

    /**
     * Sets dirty only while depth is non-zero; at depth 0 the call does nothing. dirty starts
     * true, and nothing in this class clears it.
     */
    public void markDirty() {
        if (depth != 0)
            dirty = true;
    }

    /**
     * Each thread gets its own instance through initialValue, built with the private two-argument
     * constructor on that thread's first get().
     */
    private static final ThreadLocal<ReusableBuffer> pool = new ThreadLocal<ReusableBuffer>() {
        protected ReusableBuffer create() {
            return new ReusableBuffer(0, true);
        }

        @Override
        protected ReusableBuffer initialValue() {
            return create();
        }
    };

    private ReusableBuffer(int i, boolean flag) {}


}
