package rentenia.randomchat.adapter;

import android.view.View;

import b.b.a.h.b.j;

/**
 * Image load callback for partner images. Returning false in both methods lets the default
 * handling run.
 */
class PartnerImageListener implements b.b.a.h.d_2<String, b.b.a.d.d.b.b_2>{

    final ChatListAdapter adapter;
    final ChatListAdapter.PartnerChatHolder holder;

    PartnerImageListener(ChatListAdapter adapter, ChatListAdapter.PartnerChatHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(Exception e, String model, j<b.b.a.d.d.b.b_2> target, boolean isFirstResource) {
        // On failure the spinner is left visible.
        return false;
    }

    @Override
    public boolean a(b.b.a.d.d.b.b_2 resource, String model, j<b.b.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.mPbIvLeft.setVisibility(View.GONE);
        return false;
    }
}
