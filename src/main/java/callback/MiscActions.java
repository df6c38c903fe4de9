package callback;

import android.view.View;

/**
 * A click listener that hands its fixed id and the clicked view to the binding that made it.
 */
public final class MiscActions implements View.OnClickListener {

    final MiscActionHandler handler;
    final int id;

    public MiscActions(MiscActionHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        handler.onAction(id, view);
    }

    public interface MiscActionHandler {
        void onAction(int id, View view);
    }
}
