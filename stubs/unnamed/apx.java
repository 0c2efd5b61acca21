// Stand-in for com.google.android.gms.common.api.ApiException (Google Play services) under its
// obfuscated name: a() = getStatusCode.
package unnamed;

import com.google.android.gms.common.api.Status;

public class apx extends Exception {

    private final Status status;

    public apx(Status status) {
        super(status.getStatusCode() + ": ");
        this.status = status;
    }

    public int a() {
        return status.getStatusCode();
    }
}
