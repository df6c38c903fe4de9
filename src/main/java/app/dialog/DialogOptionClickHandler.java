/*
 * Forwards each dialog click to CommonDialogFragment.dismissWithResult with the raw which
 * argument, so button constants and list positions reach the fragment as its result.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogOptionClickHandler implements DialogInterface.OnClickListener {
    public final CommonDialogFragment fragment;

    public DialogOptionClickHandler(CommonDialogFragment commonDialogFragment) {
        this.fragment = commonDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.dismissWithResult(i);
    }
}
