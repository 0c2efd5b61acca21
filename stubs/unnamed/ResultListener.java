// Stand-in for com.google.android.gms.common.api.ResultCallback (Google Play services), under the
// name BookingLocationPresenter uses.
package unnamed;

public interface ResultListener<R> {
    void onResult(R result);
}
