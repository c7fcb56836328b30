/*
 * Stand-in for Firebase Realtime Database's DatabaseError. The in-process tree refuses no read, so
 * none is ever raised.
 */
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
