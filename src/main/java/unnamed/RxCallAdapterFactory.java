package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Stands for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory. A RetrofitApis method declared
 * as ApiCall&lt;T&gt; is adapted by RxJava2CallAdapterFactory as Observable&lt;T&gt; and the result
 * is wrapped in an ApiCall; every other return type goes to RxJava2CallAdapterFactory as it is.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.create();

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ApiCall.class || !(returnType instanceof ParameterizedType)) {
            return delegate.get(returnType, annotations, retrofit);
        }
        Type observableType = TypeToken.getParameterized(Observable.class,
                getParameterUpperBound(0, (ParameterizedType) returnType)).getType();
        final CallAdapter<Object, Object> adapter =
                (CallAdapter<Object, Object>) delegate.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, ApiCall<Object>>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public ApiCall<Object> adapt(Call<Object> call) {
                return new ApiCall<>((Observable<Object>) adapter.adapt(call));
            }
        };
    }
}
