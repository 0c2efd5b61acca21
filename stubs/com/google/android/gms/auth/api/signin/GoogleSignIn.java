// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In). Signs in the
// Google account a run or test hands it with setAccount(id, name, email): the client's sign-in
// intent carries it, and the result intent given back to getSignedInAccountFromIntent yields it
// (or, without one, fails with SIGN_IN_CANCELLED 12501). No network.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    public static final int SIGN_IN_CANCELLED = 12501;
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ID = "googleSignInAccount.id", EXTRA_NAME = "googleSignInAccount.displayName",
            EXTRA_EMAIL = "googleSignInAccount.email", EXTRA_ID_TOKEN = "googleSignInAccount.idToken";

    static String[] pendingAccount;
    static GoogleSignInAccount lastSignedIn;

    /** The account the next Google sign-in yields; null id: the next sign-in is cancelled. */
    public static void setAccount(String id, String name, String email) {
        pendingAccount = id == null ? null : new String[]{id, name, email};
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new Task<>(null, new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        lastSignedIn = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_ID_TOKEN));
        return new Task<>(lastSignedIn, null);
    }
}
