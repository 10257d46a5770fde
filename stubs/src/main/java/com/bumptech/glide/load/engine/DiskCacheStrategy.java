// Stand-in for the image loader's cache strategy.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL
}
