// Stand-in for the emoji library's setup: keeps the installed provider for the popup.
package com.vanniktech.emoji;

import com.vanniktech.emoji.ios.IosEmojiProvider;

public final class EmojiManager {
    static IosEmojiProvider provider;

    public static void install(IosEmojiProvider provider) {
        EmojiManager.provider = provider;
    }
}
