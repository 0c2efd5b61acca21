package unnamed;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

/**
 * Stands for android.arch.lifecycle.ComputableLiveData under its obfuscated name:
 * c() = compute, b() = invalidate, a() = getLiveData.
 */
public abstract class h<T> extends ComputableLiveData<T> {

    protected abstract T c();

    @Override
    protected T compute() {
        return c();
    }

    public void b() {
        invalidate();
    }

    public LiveData<T> a() {
        return getLiveData();
    }
}
