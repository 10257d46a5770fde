/*
 * Passes the first socket argument, as text, to the shown conversation's status handler; the event
 * is dropped while any other screen is shown.
 */
package rentenia.randomchat.view;

import io.socket.emitter.Emitter;

import rentenia.randomchat.view.chat.ConversationFragment;

class ReadReceiptListener implements Emitter.Listener {
    final HomeActivity activity;

    ReadReceiptListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void call(Object... args) {
        // This runs on the thread that calls the listener and is not posted to the UI thread,
        // unlike the UiEventListener handlers.
        if (activity.currentFragment instanceof ConversationFragment) {
            ((ConversationFragment) activity.currentFragment).handleStatusUpdate(args[0].toString());
        }
    }
}
