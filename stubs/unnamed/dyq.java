// Stand-in for com.twitter.sdk.android.core.TwitterCore (Twitter Kit) under its obfuscated name:
// a() = getInstance, f() = getSessionManager (b() = getActiveSession, c() = clearActiveSession).
// Signs in the Twitter account a run or test hands it with setAccount(userId, userName, email);
// with none handed, a login fails as cancelled. No network.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class dyq {

    private static final dyq instance = new dyq();

    private static Object[] pendingAccount;
    private final SessionManager sessionManager = new SessionManager();
    /** auth token -> email of each account signed in, for dzb.requestEmail. */
    final Map<String, String> emails = new HashMap<>();

    public static class SessionManager {
        private dyt active;

        public dyt b() {
            return active;
        }

        public void c() {
            active = null;
        }
    }

    /** The account the next Twitter login signs in; null userName: the next login is cancelled. */
    public static void setAccount(long userId, String userName, String email) {
        pendingAccount = userName == null ? null : new Object[]{userId, userName, email};
    }

    public static dyq a() {
        return instance;
    }

    public SessionManager f() {
        return sessionManager;
    }

    /** Signs in the handed account as the active session; null when none was handed. */
    dyt logIn() {
        Object[] account = pendingAccount;
        if (account == null) return null;
        dyt session = new dyt((Long) account[0], (String) account[1], UUID.randomUUID().toString());
        emails.put(session.getAuthToken(), (String) account[2]);
        sessionManager.active = session;
        return session;
    }

    /** What TwitterLoginButton's click does: the login result, to the callback on the main looper. */
    public static void authorize(final dxx<dyt> callback) {
        final dyt session = instance.logIn();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (session != null) callback.a(new dyf<>(session));
            else callback.a(new dyr("Authorization failed, request was canceled."));
        });
    }
}
