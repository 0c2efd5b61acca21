// Stand-in for com.twitter.sdk.android.core.identity.TwitterLoginButton (Twitter Kit): a Button
// that, when clicked, signs in through TwitterCore and reports the session, or the
// cancel, to the callback set on it.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public Callback<TwitterSession> getCallback() {
        return callback;
    }

    /** The stand-in login needs no activity, so no result belongs to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean performClick() {
        super.performClick();
        TwitterCore.authorize(callback);
        return true;
    }
}
