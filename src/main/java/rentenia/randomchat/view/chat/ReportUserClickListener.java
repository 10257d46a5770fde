/*
 * Forwards a tap on the search screen to its interactionHandler's onReport; the handler must be
 * set before the first click.
 */
package rentenia.randomchat.view.chat;

import android.view.View;

class ReportUserClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ReportUserClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.interactionHandler.onReport();
    }
}
