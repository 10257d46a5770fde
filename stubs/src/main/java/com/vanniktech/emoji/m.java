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

public class m {
    private final View root;
    private final PopupWindow window;

    private m(View root, EditText edit) {
        this.root = root;
        GridLayout grid = new GridLayout(root.getContext());
        grid.setColumnCount(4);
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

    public void c() {
        if (window.isShowing()) window.dismiss();
        else window.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    public void a() {
        window.dismiss();
    }

    public static class a_2 {
        private final View root;

        private a_2(View root) {
            this.root = root;
        }

        public static a_2 a(View root) {
            return new a_2(root);
        }

        public m a(EmojiEditText edit) {
            return new m(root, edit);
        }
    }
}
