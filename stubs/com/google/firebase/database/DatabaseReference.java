package com.google.firebase.database;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's DatabaseReference: a path into the in-memory FirebaseDatabase, where
 * each level is a map from child key to value.
 */
public class DatabaseReference {

    private static long pushCount;

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** Null at the root. */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key, unique in this process and sorting after the keys before it. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            return child(String.format("-K%012d", ++pushCount));
        }
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> level = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = level.get(path[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    level.put(path[i], next);
                }
                level = (Map<String, Object>) next;
            }
            level.put(path[path.length - 1], value);
        }
    }

    /** Hands the listener a copy of what is stored at this path now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            value = database.root;
            for (String key : path) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
            value = value instanceof Map ? new LinkedHashMap<>((Map<?, ?>) value) : value;
        }
        // Calls back at once on the caller's thread; Firebase calls back later on the main thread.
        listener.onDataChange(new DataSnapshot(value));
    }
}
