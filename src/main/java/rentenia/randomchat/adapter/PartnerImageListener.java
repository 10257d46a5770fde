/*
 * Glide callback for partner images: when the image is ready it hides the holder's progress bar.
 * Returning false from both callbacks lets Glide set the resource or error drawable on the target
 * itself.
 */
package rentenia.randomchat.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PartnerImageListener implements RequestListener<String, GlideDrawable>{

    final ChatListAdapter adapter;
    final ChatListAdapter.PartnerChatHolder holder;

    PartnerImageListener(ChatListAdapter adapter, ChatListAdapter.PartnerChatHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // On failure the progress bar is left as it was.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.mPbIvLeft.setVisibility(View.GONE);
        return false;
    }
}
