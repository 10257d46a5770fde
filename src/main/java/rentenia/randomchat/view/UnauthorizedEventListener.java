/*
 * On this socket event, opens the activity's update-required dialog on the UI thread.
 */
package rentenia.randomchat.view;

class UnauthorizedEventListener extends UiEventListener {

    UnauthorizedEventListener(HomeActivity aActivity) {
        super(aActivity);
    }

    @Override
    void onEvent() {
        activity.showUpdateRequiredDialog();
    }
}
