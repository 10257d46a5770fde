package rentenia.randomchat.view.chat;

import android.view.View;

class PickImageListener implements View.OnClickListener {
    final ConversationFragment conversation;

    PickImageListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(View view) {
        com.theartofdev.edmodo.cropper.e_2.a(conversation.getActivity());
    }
}
