package app.binding3;

import android.view.View;

import Ga.p_2;

import Ha.m_2;

public final class FocusChangeListenerWrapper implements View.OnFocusChangeListener {
    public final p_2 $listener;
    public final View.OnFocusChangeListener old;

    public FocusChangeListenerWrapper(View.OnFocusChangeListener old, p_2 $listener) {
        this.old = old;
        this.$listener = $listener;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        p_2 this_apply = $listener;
        View.OnFocusChangeListener old = this.old;

        m_2.e(this_apply, "$listener");
        // Any previous listener runs first, then $listener receives the same view and focus state;
        // old may be null.
        if (old != null) {
            old.onFocusChange(v, hasFocus);
        }
        m_2.d(v, "v");

        this_apply.s(v, hasFocus);
    }
}
