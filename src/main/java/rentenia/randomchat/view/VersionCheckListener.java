package rentenia.randomchat.view;

import rentenia.randomchat.prefs.AppVersion;

class VersionCheckListener implements b.c.b.a.d.a_2<Void> {
    final HomeActivity activity;

    VersionCheckListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void a(b.c.b.a.d.b_2<Void> task) {
        if (task.b()) {
            // Once the config is successfully fetched it must be activated before newly fetched
            // values are returned.
            activity.remoteConfig.a();
            long latestVersion = activity.remoteConfig.a("must_update_version_code");
            if (AppVersion.isUpdateRequired(activity, latestVersion)) {
                activity.showUpdateRequiredDialog();
            }
        } else {
            activity.finish();
        }
    }
}
