/*
 * Watches focus changes across a whole view tree and reports only when focus enters or leaves the
 * observed view. That view must be a ViewGroup for the casts below to succeed. Each change is
 * classified by whether the old and the new focused view lie inside it.
 */
package app.binding3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.InverseBindingListener;


public final class GlobalFocusChangeObserver implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final View $this_onFocusChanged;
    public final ValueListener $focusListener;
    public final InverseBindingListener $onFocusChanged;

    public GlobalFocusChangeObserver(View $this_onFocusChanged, ValueListener $focusListener, InverseBindingListener $onFocusChanged) {
        this.$this_onFocusChanged = $this_onFocusChanged;
        this.$focusListener = $focusListener;
        this.$onFocusChanged = $onFocusChanged;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        View $this$observe = $this_onFocusChanged;
        ValueListener $focusListener = this.$focusListener;
        InverseBindingListener $onFocusChanged = this.$onFocusChanged;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$observe, "$this_onFocusChanged");
        boolean _wasInside =
                oldFocus != null
                        && ViewKt.isDescendantOf(oldFocus, (ViewGroup) $this$observe);
        boolean _isInside =
                newFocus != null
                        && ViewKt.isDescendantOf(newFocus, (ViewGroup) $this$observe);
        // フォーカスがビューの内外をまたいだときだけ通知する
        if ((_wasInside && _isInside) || (!_wasInside && !_isInside)) {
            return;
        }
        // Example: focus moving from a child of the observed view to a view outside gives
        // wasInside true and isInside false, so onChanged receives false; either listener may be
        // null.
        if ($focusListener != null) {
            $focusListener.onChanged(_isInside);
        }
        // The InverseBindingListener fires after the value listener on every crossing.
        if ($onFocusChanged != null) {
            $onFocusChanged.onChange();
        }
    }
}
