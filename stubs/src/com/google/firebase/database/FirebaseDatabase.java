// Stand-in for Firebase Database's FirebaseDatabase (firebase-database, not served): hands out the root reference.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final DatabaseReference root = new DatabaseReference("/");

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
