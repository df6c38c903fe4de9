/*
 * Turns the keyboard's Done action into a click on the given view, but only while that view is
 * both clickable and enabled.
 */
package app.binding3;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


/**
 * 完了アクションでビューのクリックを実行します。
 */
public final class EnterKeyClickListener implements TextView.OnEditorActionListener {
    public final View $view;

    public EnterKeyClickListener(View $view) {
        this.$view = $view;
    }

    @Override
    public final boolean onEditorAction(TextView $noName_0, int actionId, KeyEvent $noName_2) {
        View this_apply = $view;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$view");
        // Other actions, or a view that can't be clicked, return false so the editor's default
        // handling runs; otherwise the result is whether callOnClick found a click listener.
        View it = (actionId == EditorInfo.IME_ACTION_DONE
                && this_apply.isClickable()
                && this_apply.isEnabled())
                ? this_apply
                : null;
        return it != null && it.callOnClick();
    }
}
