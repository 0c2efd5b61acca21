// Stand-in for com.google.android.gms.common.api.ApiException (Google Play services).
package com.google.android.gms.common.api;

/**
 * Has no getStatus() here, unlike the SDK; only getStatusCode().
 */
public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": ");
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
