// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In) with
// the obfuscated getters SignInPresenter calls: a() = getId, c() = getEmail, d() = getIdToken,
// e() = getDisplayName.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id, displayName, email, idToken;

    public GoogleSignInAccount(String id, String displayName, String email, String idToken) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String a() {
        return id;
    }

    public String c() {
        return email;
    }

    public String d() {
        return idToken;
    }

    public String e() {
        return displayName;
    }
}
