/*
 * Handles socket state events. The JSON payload is read on the UI thread and ignored once the
 * activity is destroyed. "paired" cancels the pending searchTimeoutTask, wipes stored messages,
 * resets the report flag, records the stranger id and swaps in a fresh conversation screen. "left"
 * swaps in the search screen in its "again" state with reason "left", and any other state changes
 * nothing.
 */
package rentenia.randomchat.view;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

import rentenia.randomchat.R;
import rentenia.randomchat.storage.ConversationDao;
import rentenia.randomchat.view.chat.ConversationFragment;
import rentenia.randomchat.view.chat.SearchFragment;

class StatusEventListener implements Emitter.Listener {
    final HomeActivity activity;

    StatusEventListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void call(Object... args) {
        // The cast happens on the calling thread, so a payload that is not a JSONObject throws
        // here rather than on the UI thread.
        final JSONObject data = (JSONObject) args[0];
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isActivityDestroyed()) return;
                // optString gives an empty string when state is missing, which matches neither
                // branch.
                String state = data.optString("state");
                if (state.equals("paired")) {
                    // This is the same task the typing handler reschedules, so a pending run from
                    // the last chat is cancelled.
                    activity.handler.removeCallbacks(activity.searchTimeoutTask);
                    activity.statusView.setText("online");
                    // Messages are deleted before the new screen is built, so each pairing starts
                    // with an empty list.
                    ConversationDao.getInstance(activity).deleteAll();
                    activity.reportSent = false;
                    activity.strangerId = data.optString("stranger");
                    // Both flags default to false when the payload lacks them.
                    activity.currentFragment = ConversationFragment.newInstance(
                            data.optBoolean("live_cam_status", false), data.optBoolean("developer_mode", false));
                    // commitAllowingStateLoss lets the swap happen even after the activity's state
                    // is saved, where commit would throw.
                    activity.fragmentManager.beginTransaction().replace(R.id.fl_fragment_holder, activity.currentFragment).commitAllowingStateLoss();
                    activity.incrementNavigationCount();
                } else if (state.equals("left")) {
                    activity.statusView.setText("stranger left");
                    activity.currentFragment = SearchFragment.newInstance("again", "left");
                    activity.fragmentManager.beginTransaction().replace(R.id.fl_fragment_holder, activity.currentFragment).commitAllowingStateLoss();
                }
            }
        });
    }
}
