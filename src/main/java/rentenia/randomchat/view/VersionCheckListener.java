/*
 * Handles the result of the remote config fetch that initUi starts. On success it activates the
 * fetched values and shows the update-required dialog when AppVersion reports the installed
 * version is too old. A failed fetch finishes the activity.
 */
package rentenia.randomchat.view;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import rentenia.randomchat.prefs.AppVersion;

class VersionCheckListener implements OnCompleteListener<Void> {
    final HomeActivity activity;

    VersionCheckListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Once the config is successfully fetched it must be activated before newly fetched
            // values are returned.
            activity.remoteConfig.activateFetched();
            // A key absent from remote config yields the library's long default of 0.
            long latestVersion = activity.remoteConfig.getLong("must_update_version_code");
            if (AppVersion.isUpdateRequired(activity, latestVersion)) {
                activity.showUpdateRequiredDialog();
            }
        } else {
            // Any failed fetch, such as one made with no network, closes the screen.
            activity.finish();
        }
    }
}
