/*
 * Chains focus listeners: the previously set listener, when present, runs first, and then the
 * Kotlin function receives the same view and focus flag.
 */
package app.binding3;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class FocusChangeListenerWrapper implements View.OnFocusChangeListener {
    public final Function2<View, Boolean, Unit> $listener;
    public final View.OnFocusChangeListener old;

    public FocusChangeListenerWrapper(View.OnFocusChangeListener old, Function2<View, Boolean, Unit> $listener) {
        this.old = old;
        this.$listener = $listener;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Function2<View, Boolean, Unit> this_apply = $listener;
        View.OnFocusChangeListener old = this.old;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$listener");
        // Calling old first lets its behaviour finish before the new function reacts; a null old
        // is simply skipped.
        if (old != null) {
            old.onFocusChange(v, hasFocus);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, "v");

        this_apply.invoke(v, hasFocus);
    }
}
