package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Stands for io.reactivex.Observable, the stream each ApiClient2 call returns. It hands every
 * subscriber to the wrapped source; a(onNext, onError) is the obfuscated subscribe(onNext, onError).
 */
public final class RxStream<T> extends Observable<T> {
    private final ObservableSource<T> source;

    RxStream(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
