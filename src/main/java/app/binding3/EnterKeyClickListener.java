package app.binding3;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import Ha.m_2;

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
        m_2.e(this_apply, "$view");
        // Only IME_ACTION_DONE on a clickable, enabled view triggers the click.
        View it = (actionId == EditorInfo.IME_ACTION_DONE
                && this_apply.isClickable()
                && this_apply.isEnabled())
                ? this_apply
                : null;
        // Returns false when nothing was clicked, leaving the action to default handling.
        return it != null && it.callOnClick();
    }
}
