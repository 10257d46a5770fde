/*
 * Cancel-button callback for the report dialog. It only dismisses the dialog, which it has to do
 * because that dialog is built with autoDismiss turned off.
 */
package rentenia.randomchat.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;

    DismissDialogListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
