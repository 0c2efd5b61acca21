// Stand-in for com.facebook.login.widget.LoginButton (Facebook Login SDK): a Button that, when
// clicked, logs in through LoginManager with its read permissions and reports the result to the
// callbacks registered on it (registerCallback, or a(ahr, ahu) - its obfuscated name).
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackManager;
import unnamed.FacebookCallback;
import unnamed.LoginManager;
import unnamed.LoginResult;
import unnamed.ahr;
import unnamed.ahu;
import unnamed.alc;

public class LoginButton extends Button {

    private final List<String> readPermissions = new ArrayList<>();
    private final List<FacebookCallback<? super alc>> callbacks = new ArrayList<>();

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions.clear();
        readPermissions.addAll(permissions);
    }

    public List<String> getPermissions() {
        return readPermissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.add(callback);
    }

    public void a(ahr callbackManager, ahu<alc> callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        LoginManager.getInstance().logIn(readPermissions, callbacks);
        return true;
    }
}
