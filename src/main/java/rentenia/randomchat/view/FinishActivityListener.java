/*
 * Dialog button handler that finishes the HomeActivity, then dismisses the dialog. It backs the
 * permission rationale's No button and the update-required button.
 */
package rentenia.randomchat.view;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    FinishActivityListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}
