// Stand-in for com.twitter.sdk.android.core.Callback<T> (Twitter Kit) under its obfuscated name:
// a(result) = success, a(exception) = failure.
package unnamed;

public abstract class dxx<T> {

    public abstract void a(dyf<T> result);

    public abstract void a(dyr exception);
}
