package rentenia.randomchat.view.chat;

import android.view.View;

class ChatSkipClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ChatSkipClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.interactionHandler.onReport();
    }
}
