// Stand-in for the image loader's target.
package com.bumptech.glide.request.target;

public interface Target<R> {
}
