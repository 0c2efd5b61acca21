// Stand-in for com.twitter.sdk.android.core.Result<T> (Twitter Kit) under its obfuscated name:
// field a = data.
package unnamed;

public class dyf<T> {

    public final T a;

    public dyf(T data) {
        this.a = data;
    }

    @Override
    public String toString() {
        return "Result{" + a + "}";
    }
}
