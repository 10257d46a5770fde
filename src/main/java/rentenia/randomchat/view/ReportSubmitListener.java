/*
 * Submit handler for the report dialog. It gathers the chosen reason, the typed description and
 * the device's ANDROID_ID, starts the activity's ReportTask against the current strangerId, then
 * marks the report as sent and closes the dialog.
 */
package rentenia.randomchat.view;

import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import rentenia.randomchat.R;

class ReportSubmitListener implements MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;

    ReportSubmitListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        String reason = (String) ((Spinner) dialog.findViewById(R.id.sp_report_reason)).getSelectedItem();
        String description = ((EditText) dialog.findViewById(R.id.et_report_desc)).getText().toString();
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        activity.new ReportTask(deviceId, activity.strangerId, reason, description).execute();
        // StatusEventListener clears this flag on each new pairing, so it covers only the current
        // stranger.
        activity.reportSent = true;
        dialog.dismiss();
    }
}
