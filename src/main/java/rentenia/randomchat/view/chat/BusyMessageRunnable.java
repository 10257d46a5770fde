/*
 * A runnable that, when run, replaces the search screen's status text with a message asking the
 * user to keep waiting.
 */
package rentenia.randomchat.view.chat;

class BusyMessageRunnable implements Runnable {
    final SearchFragment fragment;

    BusyMessageRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.statusText.setText("Seems like other Strangers are too busy in Chat! Please wait...");
    }
}
