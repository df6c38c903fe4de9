/*
 * Throttles toolbar menu clicks for a Kotlin Function1 listener: an accepted click clears the
 * enabled flag, posts enableAgain on the toolbar after 500 ms and passes the MenuItem to the
 * function. Blocked clicks return false; accepted ones report true.
 */
package app.dialog;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ThrottledMenuItemListener implements Toolbar.OnMenuItemClickListener {
    /**
     * May be shared with other throttled listeners, so one accepted click blocks every holder of
     * this ref until it is set again.
     */
    public final Ref.BooleanRef enabled;
    public final Function0 enableAgain;
    public final Function1 listener;
    public final Toolbar toolbar;

    public ThrottledMenuItemListener(Ref.BooleanRef booleanRef, Toolbar toolbar2, Function0 function0, long j, Function1 function1) {
        this.enabled = booleanRef;
        this.toolbar = toolbar2;
        this.enableAgain = function0;
        this.listener = function1;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = false;
        // Further clicks are ignored until enableAgain runs after the delay.
        if (this.enabled.element) {
            this.enabled.element = false;
            this.toolbar.postDelayed(this.enableAgain::invoke, 500L);
            this.listener.invoke(menuItem);
            handled = true;
        }
        return handled;
    }
}
