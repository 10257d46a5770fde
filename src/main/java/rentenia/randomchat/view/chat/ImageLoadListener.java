/*
 * A Glide listener attached to remote full-screen image loads; both callbacks return false, so
 * Glide carries on with its default handling, which sets the image or the error state on the
 * target.
 */
package rentenia.randomchat.view.chat;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final FullScreenImageFragment fragment;

    ImageLoadListener(FullScreenImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(final GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

        return false;

    }
}
