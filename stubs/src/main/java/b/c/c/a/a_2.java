// Stand-in for Firebase Remote Config; values live in memory.
package b.c.c.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Map<String, Long> remote = new HashMap<>();
    private Map<String, Long> fetched;
    private Map<String, Long> active = new HashMap<>();
    private boolean fetchFails;

    public static a_2 b() {
        return INSTANCE;
    }

    public void a(e_2 settings) {
    }

    // fetch: takes the values a test has put; nothing to cache, so cacheSeconds is unused
    public synchronized b.c.b.a.d.b_2<Void> a(long cacheSeconds) {
        if (!fetchFails) fetched = new HashMap<>(remote);
        return new b.c.b.a.d.b_2<>(!fetchFails);
    }

    // activate: the fetched values become active; false when nothing was fetched since
    public synchronized boolean a() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized long a(String key) {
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
