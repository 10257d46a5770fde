// Stand-in for the image loader's animation of a loaded resource.
package com.bumptech.glide.request.animation;

public interface GlideAnimation<R> {
}
