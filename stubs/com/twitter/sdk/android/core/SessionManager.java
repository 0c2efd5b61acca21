// Stand-in for com.twitter.sdk.android.core.SessionManager (Twitter Kit), as TwitterCore hands it
// out: the active session.
package com.twitter.sdk.android.core;

public class SessionManager {
    TwitterSession active;

    public TwitterSession getActiveSession() {
        return active;
    }

    public void clearActiveSession() {
        active = null;
    }
}
