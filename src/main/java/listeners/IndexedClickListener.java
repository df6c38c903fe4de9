/*
 * Turns a plain click into a call that also carries the fixed index given at construction, so one
 * handler can tell several click sources apart.
 */
package listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final OnIndexedClick callback;
    final int index;

    public IndexedClickListener(OnIndexedClick callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback.onIndexedClick(index, v);
    }

    public interface OnIndexedClick {
        void onIndexedClick(int sourceId, View view);
    }
}
