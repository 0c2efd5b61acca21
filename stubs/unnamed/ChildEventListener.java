// Stand-in for com.google.firebase.database.ChildEventListener (Firebase Realtime Database), for
// Query2.addChildEventListener: told of each child added, changed or removed under the query.
package unnamed;

public interface ChildEventListener {

    void onChildAdded(ApiResponse snapshot, String previousChildName);

    void onChildChanged(ApiResponse snapshot, String previousChildName);

    void onChildRemoved(ApiResponse snapshot);

    default void onChildMoved(ApiResponse snapshot, String previousChildName) {
    }

    default void onCancelled(ApiError error) {
    }
}
