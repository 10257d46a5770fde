// Stand-in for the emoji popup: a PopupWindow of buttons, one per emoji of the installed provider;
// a tapped emoji goes into the EditText at the cursor.
package com.vanniktech.emoji;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;

public class EmojiPopup {
    private final View root;
    private final PopupWindow window;

    private EmojiPopup(View root, EditText edit) {
        this.root = root;
        GridLayout grid = new GridLayout(root.getContext());
        grid.setColumnCount(4);
        // Offers only the provider's fixed dozen emoji in one grid, not the library's categorised
        // pages.
        for (String emoji : EmojiManager.provider.emoji) {
            Button button = new Button(root.getContext());
            button.setText(emoji);
            button.setOnClickListener(v -> {
                Editable text = edit.getText();
                int s = edit.getSelectionStart(), e = edit.getSelectionEnd();
                if (s < 0) s = e = text.length();
                text.replace(Math.min(s, e), Math.max(s, e), emoji);
            });
            grid.addView(button);
        }
        window = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void toggle() {
        if (window.isShowing()) window.dismiss();
        else window.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        window.dismiss();
    }

    public static class Builder {
        private final View root;

        private Builder(View root) {
            this.root = root;
        }

        public static Builder fromRootView(View root) {
            return new Builder(root);
        }

        public EmojiPopup build(EmojiEditText edit) {
            return new EmojiPopup(root, edit);
        }
    }
}
