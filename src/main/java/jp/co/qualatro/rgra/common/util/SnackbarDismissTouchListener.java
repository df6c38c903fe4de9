/*
 * Touch listener that dismisses the held Snackbar on every touch event it sees, and forwards a
 * click for non-clickable views on press.
 */
package jp.co.qualatro.rgra.common.util;


import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissTouchListener implements View.OnTouchListener {
        public final Snackbar snackbar;

        @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Snackbar snackbar = this.snackbar;
        // Clickable views click themselves on the unconsumed event; others get one click per touch.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !view.isClickable()) {
            view.performClick();
        }
        snackbar.dismiss();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public SnackbarDismissTouchListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
