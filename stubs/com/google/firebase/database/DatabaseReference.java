// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path
// in FirebaseDatabase's tree that can be read (as a Query), written, updated, removed and extended
// with child()/push().
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static final int[] lastRandChars = new int[12];

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path);
    }

    /**
     * Segments are taken as given, and no key is checked here, while the SDK throws a
     * DatabaseException for a key containing '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(pathString));
        return new DatabaseReference(db, childPath);
    }

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(nextPushId());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(db, path.subList(0, path.size() - 1));
    }

    /**
     * This returns nothing, while the SDK's setValue, removeValue and updateChildren each return a
     * Task<Void>.
     */
    public void setValue(Object value) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        writes.put(path, value);
        db.write(writes);
    }

    public void removeValue() {
        setValue(null);
    }

    /** Writes each entry at its (possibly multi-segment) path under this one, all at once. */
    public void updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> childPath = new ArrayList<>(path);
            childPath.addAll(split(e.getKey()));
            writes.put(childPath, e.getValue());
        }
        db.write(writes);
    }

    static List<String> split(String pathString) {
        List<String> parts = new ArrayList<>();
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        StringBuilder id = new StringBuilder(new String(timeChars));
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) lastRandChars[i] = (int) (Math.random() * 64);
        } else {
            int i = 11;
            for (; i >= 0 && lastRandChars[i] == 63; i--) lastRandChars[i] = 0;
            if (i >= 0) lastRandChars[i]++;
        }
        for (int i = 0; i < 12; i++) id.append(PUSH_CHARS.charAt(lastRandChars[i]));
        return id.toString();
    }
}
