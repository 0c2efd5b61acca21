// Stand-in for com.google.firebase.database.ValueEventListener under its obfuscated name:
// a(cis) = onDataChange, a(cit) = onCancelled.
package unnamed;

public abstract class cja implements ApiCallback {

    public abstract void a(cis snapshot);

    public abstract void a(cit error);

    @Override
    public void onDataChange(ApiResponse result) {
        a(new cis(result));
    }

    @Override
    public void onCancelled(ApiError error) {
        a(new cit(error));
    }
}
