// Stand-in for the emoji provider: the emoji offered by the popup.
package com.vanniktech.emoji.c;

public class a_2 {
    public final String[] emoji = {"😀", "😂", "😃", "😉", "😊", "😍", "😘", "😛", "😢", "😠", "👍", "❤"};
}
