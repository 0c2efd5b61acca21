// Stand-in for com.facebook.CallbackManager (Facebook Login SDK). The stand-in login runs without an
// activity and LoginButton reports to its callbacks directly, so no activity result belongs to it.
package com.facebook;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }
}
