/*
 * Returns the reference unchanged, throwing NullPointerException if it is null.
 */
package unnamed;

public class Preconditions {
    public static <T> T requireNonNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
