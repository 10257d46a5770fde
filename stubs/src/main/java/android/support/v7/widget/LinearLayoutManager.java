// Stand-in for the support library's LinearLayoutManager: only whether the list stacks from its end.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
