package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Stands for io.reactivex.Observable as the return type of RetrofitApis: it holds the Observable
 * that adapter-rxjava2 builds (see RxCallAdapterFactory). observeOn hands it on as an RxStream.
 */
public final class ApiCall<T> {
    private final Observable<T> observable;

    ApiCall(Observable<T> observable) {
        this.observable = observable;
    }

    public ApiCall<T> subscribeOn(Scheduler scheduler) {
        return new ApiCall<>(observable.subscribeOn(scheduler));
    }

    public RxStream<T> observeOn(Scheduler scheduler) {
        return new RxStream<>(observable.observeOn(scheduler));
    }
}
