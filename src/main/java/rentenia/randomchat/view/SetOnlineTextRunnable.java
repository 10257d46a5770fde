/*
 * Runnable that sets the home screen's status text to "online" when run.
 */
package rentenia.randomchat.view;

class SetOnlineTextRunnable implements Runnable {
    final HomeActivity activity;

    SetOnlineTextRunnable(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void run() {
        activity.statusView.setText("online");
    }
}
