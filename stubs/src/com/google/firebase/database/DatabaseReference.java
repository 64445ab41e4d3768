// Stand-in for Firebase Database's DatabaseReference (firebase-database, not served): a path in the database; the app calls nothing on it.
package com.google.firebase.database;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
