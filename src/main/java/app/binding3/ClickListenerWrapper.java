/*
 * Forwards each click unchanged to the wrapped listener; a null listener is not caught when the
 * wrapper is built but fails the null check on the first click.
 */
package app.binding3;

import android.view.View;


public final class ClickListenerWrapper implements View.OnClickListener {
    public final View.OnClickListener $listener;

    public ClickListenerWrapper(View.OnClickListener $listener) {
        this.$listener = $listener;
    }

    @Override
    public final void onClick(View it) {
        View.OnClickListener listener = $listener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");

        listener.onClick(it);
    }
}
