/*
 * Wraps another menu click listener with a 500 ms throttle gated by a BooleanRef that may be
 * shared with other throttled listeners. While the flag is true, a click clears it, posts
 * enableAgain on the toolbar and returns the wrapped listener's result; otherwise it returns false
 * without delegating.
 */
package app.dialog;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ThrottledMenuDelegate implements Toolbar.OnMenuItemClickListener {
    public final Ref.BooleanRef enabled;
    public final Function0 enableAgain;
    public final Toolbar.OnMenuItemClickListener listener;
    public final Toolbar toolbar;

    public ThrottledMenuDelegate(Ref.BooleanRef booleanRef, Toolbar toolbar2, Function0 function0, long j, Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        this.enabled = booleanRef;
        this.toolbar = toolbar2;
        this.enableAgain = function0;
        this.listener = onMenuItemClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled = false;
        // Further clicks are ignored until enableAgain runs after the delay.
        if (this.enabled.element) {
            this.enabled.element = false;
            this.toolbar.postDelayed(this.enableAgain::invoke, 500L);
            // The flag stays cleared even when the wrapped listener returns false.
            handled = this.listener.onMenuItemClick(menuItem);
        }
        return handled;
    }
}
