/*
 * Action-mode callback tied to a conversation screen; each callback answers false or does nothing.
 */
package rentenia.randomchat.view.chat;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Refuses the selection menu, so the message box offers no copy and paste.
 */
class InputActionModeCallback implements ActionMode.Callback {
    final ConversationFragment conversation;

    InputActionModeCallback(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false from create makes the platform abort the action mode, so no menu is
        // built and the later callbacks are not reached for it.
        return false;
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    public void onDestroyActionMode(ActionMode mode) {
    }
}
