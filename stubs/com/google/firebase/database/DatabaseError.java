/*
 * Stand-in for the Realtime Database client: the server cannot be had here, so one in-memory tree
 * of Maps and values serves every reference, and listeners hear of its changes on the main looper.
 */
package com.google.firebase.database;

public class DatabaseError {
    public final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new RuntimeException(message);
    }
}
