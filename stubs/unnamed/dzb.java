// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit) under its
// obfuscated name: a(session, callback) = requestEmail, answered (on the main looper) with the
// email of the account the session was signed in for, or a failure when it has none.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class dzb {

    public void a(final dyt session, final dxx<String> callback) {
        final String email = session == null ? null : dyq.a().emails.get(session.getAuthToken());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (email != null && !email.isEmpty()) callback.a(new dyf<>(email));
            else callback.a(new dyr("Your application may not have access to email addresses or the user may not have an email address."));
        });
    }
}
