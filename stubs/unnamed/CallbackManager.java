// Stand-in for com.facebook.CallbackManager (Facebook Login SDK): CallbackManager.a.a() =
// CallbackManager.Factory.create(). The stand-in login runs without an activity and LoginButton
// reports to its callbacks directly, so no activity result belongs to it.
package unnamed;

public class CallbackManager {

    public static class a {
        public static CallbackManager a() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }
}
