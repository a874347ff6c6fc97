/*
 * Stand-in for the Realtime Database client: the server cannot be had here, so one in-memory tree
 * of Maps and values serves every reference, and listeners hear of its changes on the main looper.
 */
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    final FirebaseDatabase db;
    final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(db, childPath);
    }

    /** Hears the value now, after this call returns, and again on each change at or below it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (db) {
            db.listeners.add(new AbstractMap.SimpleEntry<>(this, listener));
        }
        db.deliver(this, listener);
        return listener;
    }

    /** Stops the listener hearing of changes here. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (db) {
            db.listeners.removeIf(entry -> entry.getKey().path.equals(path) && entry.getValue() == listener);
        }
    }

    /**
     * Puts a value (Strings and nested Maps) at this path, or removes it for null, and tells the
     * listeners whose value that changes.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        List<Map.Entry<DatabaseReference, ValueEventListener>> told = new ArrayList<>();
        synchronized (db) {
            Map<String, Object> node = db.root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) {
                node.remove(path.get(path.size() - 1));
            } else {
                node.put(path.get(path.size() - 1), value);
            }
            for (Map.Entry<DatabaseReference, ValueEventListener> entry : db.listeners) {
                List<String> other = entry.getKey().path;
                if (startsWith(path, other) || startsWith(other, path)) {
                    told.add(entry);
                }
            }
        }
        for (Map.Entry<DatabaseReference, ValueEventListener> entry : told) {
            db.deliver(entry.getKey(), entry.getValue());
        }
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }
}
