// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In) with the
// obfuscated names SignInPresenter uses: f = DEFAULT_SIGN_IN, a = Builder, whose a(clientId) =
// requestIdToken, b() = requestProfile, c() = requestEmail, d() = build.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions f = new GoogleSignInOptions(null, true, false);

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

    public static class a {
        private String serverClientId;
        private boolean profile, email;

        public a(GoogleSignInOptions base) {
            serverClientId = base.serverClientId;
            profile = base.profile;
            email = base.email;
        }

        public a a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public a b() {
            profile = true;
            return this;
        }

        public a c() {
            email = true;
            return this;
        }

        public GoogleSignInOptions d() {
            return new GoogleSignInOptions(serverClientId, profile, email);
        }
    }
}
