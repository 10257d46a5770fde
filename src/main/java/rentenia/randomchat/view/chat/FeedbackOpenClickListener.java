package rentenia.randomchat.view.chat;

import a.a.e.a.E;

import android.view.View;

class FeedbackOpenClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    FeedbackOpenClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.b() == null || fragment.b().isFinishing()) return;

        E ft = fragment.b().g().a();

        SendFeedbackFragment.newInstance(null, null).a(ft, "");
    }
}
