/* Stand-in for Firebase Auth's FirebaseUser: a user account of the in-process FirebaseAuth. */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
