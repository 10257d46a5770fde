/*
 * Hands the first socket argument, as text, to the shown conversation's incoming-message handler;
 * a message that arrives while another screen is shown is dropped.
 */
package rentenia.randomchat.view;

import io.socket.emitter.Emitter;

import rentenia.randomchat.view.chat.ConversationFragment;

class StrangerMessageListener implements Emitter.Listener {
    final HomeActivity activity;

    StrangerMessageListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void call(Object... args) {
        // The check and the call run on the listener's calling thread, not on the UI thread.
        if (activity.currentFragment instanceof ConversationFragment) {
            ((ConversationFragment) activity.currentFragment).handleIncomingMessage(args[0].toString());
        }
    }
}
