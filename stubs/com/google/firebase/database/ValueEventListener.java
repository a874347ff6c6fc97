/*
 * Stand-in for the Realtime Database client: the server cannot be had here, so one in-memory tree
 * of Maps and values serves every reference, and listeners hear of its changes on the main looper.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
