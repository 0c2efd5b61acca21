// Stand-in for com.facebook.login.LoginResult (Facebook Login SDK).
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Only the token, no granted/denied permission sets.
 */
public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
