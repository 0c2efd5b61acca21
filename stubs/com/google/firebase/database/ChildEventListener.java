// Stand-in for com.google.firebase.database.ChildEventListener (Firebase Realtime Database), for
// Query.addChildEventListener: told of each child added, changed or removed under the query.
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    default void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    default void onCancelled(DatabaseError error) {
    }
}
