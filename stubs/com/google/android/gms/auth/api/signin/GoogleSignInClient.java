// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In). The
// sign-in intent carries the account handed to GoogleSignIn.setAccount (if any); handing it back to
// GoogleSignIn.getSignedInAccountFromIntent gives the sign-in result.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.getPackageName());
        String[] account = GoogleSignIn.pendingAccount;
        if (account != null) {
            intent.putExtra(GoogleSignIn.EXTRA_ID, account[0]);
            intent.putExtra(GoogleSignIn.EXTRA_NAME, options.isProfileRequested() ? account[1] : null);
            intent.putExtra(GoogleSignIn.EXTRA_EMAIL, options.isEmailRequested() ? account[2] : null);
            if (options.getServerClientId() != null) {
                // A plain string made of the server client id, a dot and the account id, not a
                // signed token from Google.
                intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, options.getServerClientId() + "." + account[0]);
            }
        }
        return intent;
    }

    /**
     * Returns void, where the SDK returns a Task<Void>.
     */
    public void signOut() {
        GoogleSignIn.lastSignedIn = null;
    }
}
