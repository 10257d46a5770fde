/*
 * On this socket event, starts the home screen's stranger search on the UI thread.
 */
package rentenia.randomchat.view;

class ConnectAuthListener extends UiEventListener {

    ConnectAuthListener(HomeActivity aActivity) {
        super(aActivity);
    }

    @Override
    void onEvent() {
        activity.onStartSearch();
    }
}
