// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): an immutable
// copy of the value at one path when a listener fired. getValue(Class) maps it onto a POJO through
// Gson, like the SDK's public-field/getter mapping.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChildren() {
        return value instanceof Map;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public DataSnapshot child(String path) {
        Object v = value;
        for (String key : DatabaseReference.split(path)) v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
        return new DataSnapshot(ref.child(path), v);
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Children come in the held map's iteration order; the SDK yields them sorted, by key
            // unless a query orders them otherwise.
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    /** The value as plain Java: Map, List (for 0..n-1 keys), Long, Double, String or Boolean. */
    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        // The SDK's own class mapper, with its getter, setter and annotation rules, is not used
        // here; the conversion goes through FirebaseDatabase.GSON instead.
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(plain(value)), type);
    }

    @SuppressWarnings("unchecked")
    private static Object plain(Object v) {
        if (!(v instanceof Map)) return v;
        Map<String, Object> map = (Map<String, Object>) v;
        boolean array = !map.isEmpty();
        int max = -1;
        for (String key : map.keySet()) {
            Integer i = FirebaseDatabase.asInt(key);
            if (i == null || i < 0) {
                array = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (array && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) result.put(e.getKey(), plain(e.getValue()));
        return result;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + plain(value) + " }";
    }
}
