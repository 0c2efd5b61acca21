// Stand-in for com.google.firebase.database.DataSnapshot under its obfuscated name: a() = exists().
package unnamed;

public class cis extends ApiResponse {

    cis(ApiResponse snapshot) {
        super(snapshot);
    }

    public boolean a() {
        return exists();
    }
}
