// Stand-in for com.facebook.CallbackManager under its obfuscated name (SignInPresenter):
// ahr.a.a() = Factory.create(), a(requestCode, resultCode, data) = onActivityResult.
package unnamed;

import android.content.Intent;

public class ahr extends CallbackManager {

    public static class a {
        public static ahr a() {
            return new ahr();
        }
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }
}
