/*
 * Throttles toolbar menu clicks into a plain View click: an accepted click posts enableAgain on
 * the toolbar 500 ms later and calls the listener with the toolbar as the clicked view. While the
 * flag is false, clicks return false and reach no listener.
 */
package app.dialog;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ThrottledClickListener implements Toolbar.OnMenuItemClickListener {
    public final Ref.BooleanRef enabled;
    public final Function0 enableAgain;
    public final View.OnClickListener listener;
    public final Toolbar toolbar;

    public ThrottledClickListener(Ref.BooleanRef booleanRef, Toolbar toolbar2, Function0 function0, long j, View.OnClickListener onClickListener) {
        this.enabled = booleanRef;
        this.toolbar = toolbar2;
        this.enableAgain = function0;
        this.listener = onClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = false;
        // Further clicks are ignored until enableAgain runs after the delay.
        if (this.enabled.element) {
            // Cleared before the listener runs, so a click raised from inside the listener is
            // dropped too.
            this.enabled.element = false;
            this.toolbar.postDelayed(this.enableAgain::invoke, 500L);
            this.listener.onClick(this.toolbar);
            handled = true;
        }
        return handled;
    }
}
