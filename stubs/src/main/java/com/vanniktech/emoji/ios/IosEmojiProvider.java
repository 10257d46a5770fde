// Stand-in for the emoji provider: the emoji offered by the popup.
package com.vanniktech.emoji.ios;

public class IosEmojiProvider {
    public final String[] emoji = {"😀", "😂", "😃", "😉", "😊", "😍", "😘", "😛", "😢", "😠", "👍", "❤"};
}
