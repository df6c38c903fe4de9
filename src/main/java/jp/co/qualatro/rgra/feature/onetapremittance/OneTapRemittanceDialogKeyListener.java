/*
 * Passes each dialog key event, together with the owning dialog and request code, to
 * RemittanceConfirmDialog.onDialogKey.
 */
package jp.co.qualatro.rgra.feature.onetapremittance;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class OneTapRemittanceDialogKeyListener implements DialogInterface.OnKeyListener {
    public final RemittanceConfirmDialog owner;

    public final int requestCode;

    public OneTapRemittanceDialogKeyListener(RemittanceConfirmDialog owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        RemittanceConfirmDialog.onDialogKey(this.owner, this.requestCode, dialog, keyCode, event);
        // Returning true marks every key as consumed, so the dialog's own key handling, such as
        // dismissing on back, never runs.
        return true;
    }
}
