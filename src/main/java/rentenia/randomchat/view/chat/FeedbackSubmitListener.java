/*
 * Checks the feedback form and, if it passes, starts the fragment's background task with the
 * device id, the chosen type, the description and the email.
 */
package rentenia.randomchat.view.chat;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import rentenia.randomchat.prefs.AppVersion;

class FeedbackSubmitListener implements View.OnClickListener {
    final SendFeedbackFragment fragment;

    FeedbackSubmitListener(SendFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty description stops here with a toast, and the dialog stays open so the user can
        // fix it.
        if (TextUtils.isEmpty(fragment.descriptionField.getText())) {
            Toast.makeText(fragment.getActivity(), "Please enter description", Toast.LENGTH_SHORT).show();
            return;
        }
        // The email is optional: only a non-empty value is checked, so a blank field passes and is
        // sent as an empty string.
        if (!TextUtils.isEmpty(fragment.emailField.getText()) && !AppVersion.isValidEmail(fragment.emailField.getText())) {
            Toast.makeText(fragment.getActivity(), "Invalid email id", Toast.LENGTH_SHORT).show();
            return;
        }
        // The device's ANDROID_ID is sent as the feedback_by field.
        String deviceId = Settings.Secure.getString(fragment.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String feedbackType = (String) fragment.feedbackTypeSpinner.getSelectedItem();
        String description = fragment.descriptionField.getText().toString();
        String email = fragment.emailField.getText().toString();
        fragment.new SendFeedbackTask(deviceId, feedbackType, description, email).execute();
    }
}
