/*
 * On this socket event, shows "offline" in the home screen's status text, on the UI thread.
 */
package rentenia.randomchat.view;

class DisconnectEventListener extends UiEventListener {

    DisconnectEventListener(HomeActivity aActivity) {
        super(aActivity);
    }

    @Override
    void onEvent() {
        activity.statusView.setText("offline");
    }
}
