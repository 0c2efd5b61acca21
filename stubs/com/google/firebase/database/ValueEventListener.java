// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database): told
// of a query's whole result. onCancelled does nothing unless overridden, as not every listener in
// the app handles errors.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    default void onCancelled(DatabaseError error) {
    }
}
