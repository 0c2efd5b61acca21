// Stand-in for com.google.firebase.database.FirebaseDatabase under its obfuscated name (used by
// SignInPresenter/ProfileEditPresenter): a() = getInstance(), b() = getReference(). Same tree as
// ApiClient.
package unnamed;

import java.util.ArrayList;

public class ciw {

    private static final ciw instance = new ciw();

    public static ciw a() {
        return instance;
    }

    public civ b() {
        return new civ(ApiClient.getInstance(), new ArrayList<>());
    }
}
