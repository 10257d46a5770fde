/*
 * A click handler that starts a search, but only when the fragment has an interaction handler; it
 * sets the state to 2, shows the searching layout in place of the start layout, and then tells the
 * handler.
 */
package rentenia.randomchat.view.chat;

import android.view.View;

class ChatStartClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ChatStartClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.interactionHandler != null) {
            fragment.state = 2;
            fragment.showSearching();
            fragment.searchingLayout.setVisibility(View.VISIBLE);
            fragment.startLayout.setVisibility(View.GONE);
            fragment.interactionHandler.onStartSearch();
        }

    }
}
