// Stand-in for com.google.firebase.database.DatabaseReference under its obfuscated name:
// a(String) = child, a(Object) = setValue, b(cja) = addListenerForSingleValueEvent.
package unnamed;

import java.util.List;

public class civ extends ApiRequest {

    civ(ApiClient db, List<String> path) {
        super(db, path);
    }

    public civ a(String pathString) {
        return new civ(db, child(pathString).path);
    }

    public void a(Object value) {
        setValue(value);
    }

    public void b(cja listener) {
        addListenerForSingleValueEvent(listener);
    }
}
