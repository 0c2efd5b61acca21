// Stand-in for com.google.firebase.database.DatabaseError under its obfuscated name.
package unnamed;

public class cit extends ApiError {

    cit(ApiError error) {
        super(error.getCode(), error.getMessage());
    }
}
