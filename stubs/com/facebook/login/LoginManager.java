// Stand-in for com.facebook.login.LoginManager (Facebook Login SDK). Signs in the Facebook account a
// run or test hands it with setAccount(id, name, email); with none handed, a login is cancelled. An
// account keeps its token between sign-ins. No network.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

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

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * What LoginButton's click does: signs in the handed account and tells the callbacks (on the
     * main looper), or tells them of a cancel.
     */
    public void logIn(Collection<String> permissions, List<FacebookCallback<? super LoginResult>> callbacks) {
        final String[] account = pendingAccount;
        final List<FacebookCallback<? super LoginResult>> targets = new ArrayList<>(callbacks);
        AccessToken token = null;
        if (account != null) {
            String value = tokens.computeIfAbsent(account[0], id -> UUID.randomUUID().toString().replace("-", ""));
            token = new AccessToken(value, account[0], new HashSet<>(permissions));
            accounts.put(token.getToken(), account);
            AccessToken.setCurrentAccessToken(token);
        }
        final AccessToken result = token;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FacebookCallback<? super LoginResult> callback : targets) {
                if (result == null) callback.onCancel();
                else callback.onSuccess(new LoginResult(result));
            }
        });
    }

    /** {id, name, email} of the account a token was issued for, or null. */
    public static String[] accountFor(AccessToken token) {
        return token == null ? null : accounts.get(token.getToken());
    }
}
