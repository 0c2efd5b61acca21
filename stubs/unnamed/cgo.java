// Stand-in for com.google.android.gms.tasks.Task (Google Play services) under its obfuscated name,
// as a finished task: a(Class) = getResult(Class), which throws the task's exception when it
// failed with one of that class.
package unnamed;

public class cgo<T> {

    private final T result;
    private final Exception exception;

    cgo(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public <X extends Throwable> T a(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
        return getResult();
    }
}
