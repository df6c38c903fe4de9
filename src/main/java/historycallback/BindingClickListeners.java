package historycallback;

import android.view.View;

/**
 * Click listener of the transaction history binding: passes its source id on to the binding.
 */
public final class BindingClickListeners implements View.OnClickListener {

    final Listener listener;
    final int sourceId;

    public BindingClickListeners(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
