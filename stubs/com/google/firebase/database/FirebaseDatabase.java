// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database). It keeps
// one in-process tree of values (maps, lists as index-keyed maps, Long/Double/String/Boolean
// leaves); every write re-evaluates the registered queries and, where their result changed, calls
// their listeners, posted on the main looper like the real SDK. The tree lives as long as the app
// process (a new Application instance, e.g. the next Robolectric test, starts with an empty tree
// and no listeners).
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    static final Gson GSON = new Gson();

    /** Firebase key order: keys that are 32-bit integers first, numerically, then the rest as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private final Application application;
    private Object root;
    final List<Query.Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseDatabase getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.application != app) instance = new FirebaseDatabase(app);
        return instance;
    }

    void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Writes each (path, raw value) pair, then notifies the listeners whose result changed. */
    synchronized void write(Map<List<String>, Object> writes) {
        for (Map.Entry<List<String>, Object> w : writes.entrySet()) {
            root = put(root, w.getKey(), 0, normalize(w.getValue()));
        }
        for (Query.Registration reg : new ArrayList<>(registrations)) {
            Object before = reg.last;
            Object after = reg.query.compute();
            if (!Objects.equals(before, after)) {
                reg.last = after;
                reg.post(before, after);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>(KEY_ORDER);
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** Turns any value the app writes (POJO, map, list, primitive) into the tree's own form. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        // A Character is stored as a one-letter string here, while the SDK refuses Character
        // values and asks for strings instead.
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Number) return number(new BigDecimal(value.toString()));
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) value).entrySet()) {
                Object v = normalize(e.getValue());
                // Keys of any type become text through String.valueOf, while the SDK rejects a map
                // whose keys are not strings.
                if (v != null) map.put(String.valueOf(e.getKey()), v);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection || value instanceof Object[]) {
            Collection<Object> items = value instanceof Collection
                    ? (Collection<Object>) value : Arrays.asList((Object[]) value);
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            int i = 0;
            for (Object item : items) {
                Object v = normalize(item);
                if (v != null) map.put(String.valueOf(i), v);
                i++;
            }
            return map.isEmpty() ? null : map;
        }
        // Other objects go through Gson, which reads every non-static, non-transient field,
        // private ones included, and ignores getters and Firebase's @Exclude and @PropertyName.
        // The SDK maps a class through its public getters and public fields instead.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return number(p.getAsBigDecimal());
            return p.getAsString();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                Object v = fromJson(array.get(i));
                if (v != null) map.put(String.valueOf(i), v);
            }
        } else {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                Object v = fromJson(e.getValue());
                if (v != null) map.put(e.getKey(), v);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static Object number(BigDecimal n) {
        try {
            return n.longValueExact();
        } catch (ArithmeticException notWhole) {
            return n.doubleValue();
        }
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> src = (Map<String, Object>) node;
        Map<String, Object> map = src instanceof TreeMap ? new TreeMap<>(KEY_ORDER) : new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : src.entrySet()) map.put(e.getKey(), copy(e.getValue()));
        return map;
    }

    static Integer asInt(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
