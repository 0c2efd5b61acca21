// Stand-in for com.twitter.sdk.android.core.Result<T> (Twitter Kit).
package com.twitter.sdk.android.core;

/**
 * Carries only the data; Twitter Kit's Result also carries the HTTP response.
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Result{" + data + "}";
    }
}
