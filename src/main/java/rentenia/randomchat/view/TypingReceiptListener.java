/*
 * Shows "typing..." and schedules searchTimeoutTask for 2000 ms later. Each new typing event
 * cancels the earlier schedule first, so the delay restarts.
 */
package rentenia.randomchat.view;

class TypingReceiptListener extends UiEventListener {

    TypingReceiptListener(HomeActivity aActivity) {
        super(aActivity);
    }

    @Override
    void onEvent() {
        activity.statusView.setText("typing...");
        activity.handler.removeCallbacks(activity.searchTimeoutTask);
        activity.handler.postDelayed(activity.searchTimeoutTask, 2000L);
    }
}
