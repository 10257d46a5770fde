// Stand-in for the dialog library's button kind (which button was pressed).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
