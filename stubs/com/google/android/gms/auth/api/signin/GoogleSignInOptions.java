// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, true, false);

    private final String serverClientId;
    private final boolean profile, email;

    private GoogleSignInOptions(String serverClientId, boolean profile, boolean email) {
        this.serverClientId = serverClientId;
        this.profile = profile;
        this.email = email;
    }

    /** The server client id an id token was asked for, or null when none was. */
    public String getServerClientId() {
        return serverClientId;
    }

    public boolean isProfileRequested() {
        return profile;
    }

    public boolean isEmailRequested() {
        return email;
    }

    public static class Builder {
        private String serverClientId;
        private boolean profile, email;

        public Builder(GoogleSignInOptions base) {
            serverClientId = base.serverClientId;
            profile = base.profile;
            email = base.email;
        }

        /**
         * Here any id, even null or empty, replaces the stored one; Play services rejects an empty
         * id, and a second id that differs from the first.
         */
        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, profile, email);
        }
    }
}
