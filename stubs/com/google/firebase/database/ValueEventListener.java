package com.google.firebase.database;

/**
 * Stand-in for Firebase's ValueEventListener, with the one callback the app uses.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);
}
