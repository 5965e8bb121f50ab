/* Part of the in-memory replacement for the Firebase Realtime Database SDK: see FirebaseDatabase. */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.at(value, path));
    }

    /** String, Boolean, Long, Double, a Map for a branch, or null where nothing is. */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }
}
