// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database), under
// the name the chat code uses. MainFragments overrides the SDK names onDataChange/onCancelled,
// ProfileImagePresenter overrides onResponse/onError; the store calls onDataChange/onCancelled,
// which by default hand over to onResponse/onError.
package unnamed;

public interface ApiCallback {

    default void onDataChange(ApiResponse result) {
        onResponse(result);
    }

    default void onCancelled(ApiError error) {
        onError(error);
    }

    default void onResponse(ApiResponse response) {
    }

    default void onError(ApiError error) {
    }
}
