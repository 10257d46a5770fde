/*
 * Runnable that sets the activity's finishOnBack flag when run; it never clears the flag.
 */
package rentenia.randomchat.view;

class SetReadyRunnable implements Runnable {
    final HomeActivity activity;

    SetReadyRunnable(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void run() {
        activity.finishOnBack = true;
    }
}
