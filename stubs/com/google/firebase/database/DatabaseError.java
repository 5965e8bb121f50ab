/* Part of the in-memory replacement for the Firebase Realtime Database SDK: see FirebaseDatabase. The tree in memory never refuses a read, so none is made. */
package com.google.firebase.database;

public class DatabaseError {
}
