// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In) under its
// obfuscated name: a() = getSignInIntent, b() = signOut. The sign-in intent carries the account
// handed to anu.setAccount (if any); handing it back to anu.a(Intent) gives the sign-in result.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class anw {

    private final Context context;
    private final GoogleSignInOptions options;

    anw(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent a() {
        Intent intent = new Intent(anu.ACTION_SIGN_IN).setPackage(context.getPackageName());
        String[] account = anu.pendingAccount;
        if (account != null) {
            intent.putExtra(anu.EXTRA_ID, account[0]);
            intent.putExtra(anu.EXTRA_NAME, options.isProfileRequested() ? account[1] : null);
            intent.putExtra(anu.EXTRA_EMAIL, options.isEmailRequested() ? account[2] : null);
            if (options.getServerClientId() != null) {
                intent.putExtra(anu.EXTRA_ID_TOKEN, options.getServerClientId() + "." + account[0]);
            }
        }
        return intent;
    }

    public void b() {
        anu.lastSignedIn = null;
    }
}
