/* Part of the in-memory replacement for the Firebase Realtime Database SDK: see FirebaseDatabase. */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Parts are split on "/" and empty ones ignored, so child("") is this same place. */
    public DatabaseReference child(String pathString) {
        StringBuilder child = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                child.append('/').append(part);
            }
        }
        return new DatabaseReference(database, child.toString());
    }

    /** A new place below this one, under a key made from the time and a count, so keys sort in the order they were made. */
    public DatabaseReference push() {
        // Keys here are digits of the time and a counter, unlike Firebase's 20-character push IDs.
        return child(String.format("%013d-%06d", System.currentTimeMillis(), database.pushes++));
    }

    /** Stores the value here (null removes it) and tells each listener above or below this place. */
    public void setValue(Object value) {
        database.set(path, value);
    }

    /** Called now with what is here, then after each change here or below. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Runs the first callback inside this call, whereas Firebase delivers it later on the main
        // thread.
        database.listen(path, listener);
        return listener;
    }

    /** Called once, now, with what is here. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.get(path)));
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }
}
