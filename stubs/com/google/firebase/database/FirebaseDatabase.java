/*
 * Replacement for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which no
 * registry here serves. It holds one in-memory tree a process, standing for the server, seeded at first
 * use from settings.json beside this file (the admin's settings). Only the members the app calls.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root;
    /**
     * Keyed by listener, so one listener hears only one place. Registering it at a second path
     * moves it there, whereas Firebase would keep it at both.
     */
    final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    int pushes;

    @SuppressWarnings("unchecked")
    private FirebaseDatabase() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("settings.json")) {
            root = (Map<String, Object>) plain(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the database's settings.json", e);
        }
    }

    /**
     * Needs no FirebaseApp setup, unlike Firebase, whose getInstance throws if the default app was
     * never initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The value at a path ("" or "/a/b"), copied, so that a snapshot keeps what it saw. */
    Object get(String path) {
        return copy(at(root, path));
    }

    /** What lies at a path below a node, or null. */
    static Object at(Object node, String path) {
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
            }
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void set(String path, Object value) {
        String[] parts = path.substring(1).split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                node.put(parts[i], next = new HashMap<String, Object>());
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(parts[parts.length - 1]);
        } else {
            node.put(parts[parts.length - 1], plain(value));
        }
        for (Map.Entry<ValueEventListener, String> entry : new ArrayList<>(listeners.entrySet())) {
            String place = entry.getValue() + "/";
            if ((path + "/").startsWith(place) || place.startsWith(path + "/")) {
                entry.getKey().onDataChange(new DataSnapshot(get(entry.getValue())));
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        listener.onDataChange(new DataSnapshot(get(path)));
    }

    /** What the real database keeps: Long for whole numbers, Double for others, Map for branches. */
    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(json.opt(key)));
            }
            return map;
        }
        if (value instanceof Map) {
            return copy(value);
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number;
        }
        return value == JSONObject.NULL ? null : value;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            map.put(entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }
}
