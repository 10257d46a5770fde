package rentenia.randomchat.view;

import rentenia.randomchat.view.chat.ConversationFragment;

class ReadReceiptListener implements d.a.c.a_2.a_2 {
    final HomeActivity activity;

    ReadReceiptListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void a(Object... args) {
        if (activity.currentFragment instanceof ConversationFragment) {
            ((ConversationFragment) activity.currentFragment).handleStatusUpdate(args[0].toString());
        }
    }
}
