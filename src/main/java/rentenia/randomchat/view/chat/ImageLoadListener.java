package rentenia.randomchat.view.chat;

import b.b.a.d.d.b.b_2;
import b.b.a.h.b.j;
import b.b.a.h.d_2;

class ImageLoadListener implements d_2<String, b_2> {
    final FullScreenImageFragment fragment;

    ImageLoadListener(FullScreenImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(final b_2 resource, String model, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {

        return false;
    }

    @Override
    public boolean a(Exception e, String model, j<b_2> target, boolean isFirstResource) {

        return false;

    }
}
