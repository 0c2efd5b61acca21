// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database) as
// ChatListPresenter writes it, with onSuccess/onFailure in place of onDataChange/onCancelled.
package unnamed;

public interface RequestCallback extends ApiCallback {

    void onSuccess(ApiResponse result);

    void onFailure(ApiError error);

    @Override
    default void onDataChange(ApiResponse result) {
        onSuccess(result);
    }

    @Override
    default void onCancelled(ApiError error) {
        onFailure(error);
    }
}
