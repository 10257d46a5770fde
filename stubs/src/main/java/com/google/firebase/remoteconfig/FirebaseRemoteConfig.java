// Stand-in for Firebase Remote Config; values live in memory.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Long> remote = new HashMap<>();
    private Map<String, Long> fetched;
    private Map<String, Long> active = new HashMap<>();
    private boolean fetchFails;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    // fetch: takes the values a test has put; nothing to cache, so cacheSeconds is unused
    public synchronized Task<Void> fetch(long cacheSeconds) {
        if (!fetchFails) fetched = new HashMap<>(remote);
        return new Task<>(!fetchFails);
    }

    // activate: the fetched values become active; false when nothing was fetched since
    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized long getLong(String key) {
        Long v = active.get(key);
        return v == null ? 0L : v;
    }

    // for tests: the server side's values and whether a fetch fails
    public synchronized void put(String key, long value) {
        remote.put(key, value);
    }

    public synchronized void setFetchFails(boolean fails) {
        fetchFails = fails;
    }
}
