// Stand-in for com.facebook.login.LoginManager (Facebook Login SDK): a() = getInstance, b() =
// logOut. Signs in the Facebook account a run or test hands it with setAccount(id, name, email);
// with none handed, a login is cancelled. An account keeps its token between sign-ins. No network.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager instance = new ala();

    private static String[] pendingAccount;
    /** token -> {id, name, email} of every account signed in, for GraphRequest. */
    private static final Map<String, String[]> accounts = new HashMap<>();
    /** account id -> its token: the SDK keeps an account's token between sign-ins. */
    private static final Map<String, String> tokens = new HashMap<>();

    LoginManager() {
    }

    /** The account the next Facebook login signs in; null id: the next login is cancelled. */
    public static void setAccount(String id, String name, String email) {
        pendingAccount = id == null ? null : new String[]{id, name, email};
    }

    public static LoginManager a() {
        return instance;
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void b() {
        logOut();
    }

    public void logOut() {
        AccessToken.current = null;
    }

    /**
     * What LoginButton's click does: signs in the handed account and tells the callbacks (on the
     * main looper), or tells them of a cancel.
     */
    public void logIn(Collection<String> permissions, List<FacebookCallback<? super alc>> callbacks) {
        final String[] account = pendingAccount;
        final List<FacebookCallback<? super alc>> targets = new ArrayList<>(callbacks);
        ahm token = null;
        if (account != null) {
            String value = tokens.computeIfAbsent(account[0], id -> UUID.randomUUID().toString().replace("-", ""));
            token = new ahm(value, account[0], new HashSet<>(permissions));
            accounts.put(token.getToken(), account);
            AccessToken.current = token;
        }
        final ahm result = token;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FacebookCallback<? super alc> callback : targets) {
                if (result == null) callback.onCancel();
                else callback.onSuccess(new alc(result));
            }
        });
    }

    /** {id, name, email} of the account a token was issued for, or null. */
    static String[] accountFor(AccessToken token) {
        return token == null ? null : accounts.get(token.getToken());
    }
}
