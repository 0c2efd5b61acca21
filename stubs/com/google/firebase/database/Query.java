// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database): an ordered/filtered
// view of one node of FirebaseDatabase's tree. Listeners get the current result once when added,
// then again (value listeners) or per child (child listeners) every time a write changes the
// result, always posted on the main looper.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    private static final int BY_KEY = 1, BY_CHILD = 2, BY_VALUE = 3;

    final FirebaseDatabase db;
    final List<String> path;
    private int orderBy;
    private List<String> orderChild;
    private boolean hasEqual;
    private Object equalValue;
    private int limitFirst = -1, limitLast = -1;

    Query(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderBy = orderBy;
        q.orderChild = orderChild;
        q.hasEqual = hasEqual;
        q.equalValue = equalValue;
        q.limitFirst = limitFirst;
        q.limitLast = limitLast;
        return q;
    }

    /**
     * Another orderBy call on a query that already has one simply replaces it here, while the SDK
     * throws an IllegalArgumentException when orderBy calls are combined.
     */
    public Query orderByKey() {
        Query q = copy();
        q.orderBy = BY_KEY;
        return q;
    }

    public Query orderByValue() {
        Query q = copy();
        q.orderBy = BY_VALUE;
        return q;
    }

    public Query orderByChild(String childPath) {
        Query q = copy();
        q.orderBy = BY_CHILD;
        q.orderChild = DatabaseReference.split(childPath);
        return q;
    }

    /**
     * Any value is normalized and accepted here, while the SDK's equalTo takes only strings,
     * numbers, booleans and null.
     */
    public Query equalTo(Object value) {
        Query q = copy();
        q.hasEqual = true;
        q.equalValue = FirebaseDatabase.normalize(value);
        return q;
    }

    /**
     * No limit is checked here, so zero or a negative number is accepted and both limits may be
     * set on one query. The SDK throws an IllegalArgumentException for a limit that is not
     * positive, or for a second limit.
     */
    public Query limitToFirst(int limit) {
        Query q = copy();
        q.limitFirst = limit;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limitLast = limit;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        add(new Registration(this, listener, null), true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        add(new Registration(this, listener, null), false);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        add(new Registration(this, null, listener), true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        remove(listener);
    }

    private void add(Registration reg, boolean keep) {
        synchronized (db) {
            reg.last = compute();
            if (keep) db.registrations.add(reg);
            reg.post(null, reg.last);
        }
    }

    private void remove(Object listener) {
        synchronized (db) {
            for (int i = db.registrations.size() - 1; i >= 0; i--) {
                Registration reg = db.registrations.get(i);
                if (reg.valueListener == listener || reg.childListener == listener) {
                    db.registrations.remove(i);
                }
            }
        }
    }

    /** This query's result now: the node's value, its children ordered, filtered and limited. */
    @SuppressWarnings("unchecked")
    Object compute() {
        Object node = db.read(path);
        if (orderBy == 0 && !hasEqual && limitFirst < 0 && limitLast < 0) return node;
        if (!(node instanceof Map)) return null;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        children.sort((a, b) -> {
            int c = compareValues(orderValue(a), orderValue(b));
            return c != 0 ? c : FirebaseDatabase.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        if (hasEqual) {
            children.removeIf(e -> compareValues(orderValue(e), equalValue) != 0);
        }
        if (limitFirst >= 0 && children.size() > limitFirst) children = children.subList(0, limitFirst);
        if (limitLast >= 0 && children.size() > limitLast) {
            children = children.subList(children.size() - limitLast, children.size());
        }
        if (children.isEmpty()) return null;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) result.put(e.getKey(), e.getValue());
        return result;
    }

    private Object orderValue(Map.Entry<String, Object> child) {
        switch (orderBy) {
            case BY_KEY:
                return child.getKey();
            case BY_VALUE:
                return child.getValue();
            case BY_CHILD:
                Object v = child.getValue();
                for (String key : orderChild) v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
                return v;
            default:
                return null;
        }
    }

    /** Firebase value order: null, false, true, numbers, strings, objects. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    /** One listener on one query, with the result it was last told about. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        /** Posts the change from before to after to the listener, unless it is removed by then. */
        void post(Object before, Object after) {
            final boolean kept = query.db.registrations.contains(this);
            query.db.post(() -> {
                if (kept && !query.db.registrations.contains(this)) return;
                if (valueListener != null) {
                    valueListener.onDataChange(snapshot(query.path, after));
                } else {
                    dispatchChildren(before, after);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private void dispatchChildren(Object before, Object after) {
            Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : Collections.emptyMap();
            Map<String, Object> now = after instanceof Map ? (Map<String, Object>) after : Collections.emptyMap();
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    childListener.onChildRemoved(childSnapshot(e.getKey(), e.getValue()));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                if (!old.containsKey(e.getKey())) {
                    childListener.onChildAdded(childSnapshot(e.getKey(), e.getValue()), previous);
                } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                    childListener.onChildChanged(childSnapshot(e.getKey(), e.getValue()), previous);
                }
                previous = e.getKey();
            }
        }

        private DataSnapshot childSnapshot(String key, Object value) {
            List<String> childPath = new ArrayList<>(query.path);
            childPath.add(key);
            return snapshot(childPath, value);
        }

        private DataSnapshot snapshot(List<String> path, Object value) {
            return new DataSnapshot(new DatabaseReference(query.db, path), FirebaseDatabase.copy(value));
        }
    }
}
