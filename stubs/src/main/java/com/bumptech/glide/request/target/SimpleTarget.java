// Stand-in for the image loader's simple target, given the loaded resource.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.animation.GlideAnimation;

public abstract class SimpleTarget<Z> implements Target<Z> {
    public abstract void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation);
}
