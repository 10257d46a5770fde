/*
 * Wraps one private SharedPreferences file and reads and writes the app's flags: auth token,
 * forced update version, rating state, a counter, a selected topic and terms acceptance. Each
 * setter opens a fresh editor and calls apply, which updates the in-memory values at once and
 * writes to disk in the background. A read right after a write in the same process therefore sees
 * the new value.
 */
package rentenia.randomchat.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * constant for preference file key
     */
    private static final String PREFS_NAME = AppPreferences.class.getPackage().getName();
    /**
     * reference to global context
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Every setter overwrites this field with a new editor and uses it only within its own call.
     */
    private SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setMustUpdateVersion(int versionCode) {
        editor = preferences.edit();
        editor.putInt("must_update_version", versionCode);
        editor.apply();
    }

    public String getAuthToken() {
        // null until a token has been stored.
        return preferences.getString("auth_token", null);
    }

    public int getNoCount() {
        // 0 until a count has been stored.
        return preferences.getInt("no_count", 0);
    }

    public boolean isRateNever() {
        // false until set, as with the other boolean flags here.
        return preferences.getBoolean("rate_never", false);
    }

    public String getSelectedTopic() {
        // null when no topic has been stored; this class has no setter for it.
        return preferences.getString("selected_topic", null);
    }

    public boolean isRateFinished() {
        return preferences.getBoolean("rate_finished", false);
    }

    public void setNoCount(int count) {
        editor = preferences.edit();
        editor.putInt("no_count", count);
        editor.apply();
    }

    public void setRateNever(boolean value) {
        editor = preferences.edit();
        editor.putBoolean("rate_never", value);
        editor.apply();
    }

    public void setAuthToken(String authToken) {
        editor = preferences.edit();
        editor.putString("auth_token", authToken);
        editor.apply();
    }

    public void setRateFinished(boolean rateFinished) {
        editor = preferences.edit();
        editor.putBoolean("rate_finished", rateFinished);
        editor.apply();
    }

    public void setTermsAccept(boolean accepted) {
        editor = preferences.edit();
        editor.putBoolean("terms_accept", accepted);
        editor.apply();
    }

    public boolean isTermsAccepted() {
        // false until setTermsAccept(true) has been called.
        return preferences.getBoolean("terms_accept", false);
    }
}
