/*
 * Static helpers about the installed app: they read its versionCode from the package manager,
 * decide whether it is older than a given version, and match text against the platform email
 * pattern.
 */
package rentenia.randomchat.prefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

public class AppVersion {

    /**
     * @return the manifest's versionCode, 0 when it cannot be read
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isUpdateRequired(Context context, long latestVersion) {
        // A failed lookup gives 0, so with latestVersion 3 the app counts as needing an update.
        return getVersionCode(context) < latestVersion;
    }

    public static boolean isValidEmail(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
