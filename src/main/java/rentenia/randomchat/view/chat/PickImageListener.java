/*
 * Image button handler that opens the cropper library's image chooser; its result comes back with
 * PICK_IMAGE_CHOOSER_REQUEST_CODE, the code ConversationFragment.onActivityResult checks.
 */
package rentenia.randomchat.view.chat;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

class PickImageListener implements View.OnClickListener {
    final ConversationFragment conversation;

    PickImageListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(View view) {
        CropImage.startPickImageActivity(conversation.getActivity());
    }
}
