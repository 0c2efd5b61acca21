// Stand-in for io.intercom.android.sdk.identity.Registration (Intercom SDK): the user id a user is
// registered with.
package io.intercom.android.sdk.identity;

public class Registration {

    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

}
