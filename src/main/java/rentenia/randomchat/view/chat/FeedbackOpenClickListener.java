/*
 * A click handler that opens the feedback dialog, with null arguments and an empty tag, on the
 * host activity's fragment manager.
 */
package rentenia.randomchat.view.chat;

import android.app.FragmentTransaction;
import android.view.View;

class FeedbackOpenClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    FeedbackOpenClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing is shown when the fragment has no activity or the activity is finishing, because
        // the transaction would have no live host.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

        FragmentTransaction ft = fragment.getActivity().getFragmentManager().beginTransaction();

        SendFeedbackFragment.newInstance(null, null).show(ft, "");
    }
}
