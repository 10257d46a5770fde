/*
 * Watches the message input: the first change while idle schedules one typing notice 2 seconds
 * later, and the image button is shown only while the input is empty.
 */
package rentenia.randomchat.view.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class TypingWatcher implements TextWatcher {
    final ConversationFragment conversation;

    TypingWatcher(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                  int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only one timeout is pending at a time; further changes before it fires post nothing, so
        // at most one notice goes out per 2-second window.
        if (conversation.typingIdle) {
            conversation.typingIdle = false;
            conversation.handler.postDelayed(conversation.typingTimeout, 2_000);
        }

        // The image picker is only shown while the input is empty
        if (charSequence.toString().length() > 0)
            conversation.pickImageButton.setVisibility(View.GONE);
        else
            conversation.pickImageButton.setVisibility(View.VISIBLE);

    }
}
