// Stand-in for the emoji library's setup: keeps the installed provider for the popup.
package com.vanniktech.emoji;

import com.vanniktech.emoji.c.a_2;

public final class EmojiManager {
    static a_2 provider;

    public static void install(a_2 provider) {
        EmojiManager.provider = provider;
    }
}
