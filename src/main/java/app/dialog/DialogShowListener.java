/*
 * On the dialog's show callback, launches a DialogShownJob bound to the alert dialog captured at
 * construction, in a scope obtained from the fragment, so the job never starts before onShow fires
 * for that dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.c_2 dialog;
    public final AutoDismissDialogFragment fragment;

    public DialogShowListener(AutoDismissDialogFragment autoDismissDialogFragment, androidx.appcompat.app.c_2 alertDialog) {
        this.fragment = autoDismissDialogFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Launches a job for the shown dialog in the fragment's coroutine scope.
        kotlinx.coroutines.h.c(androidx.fragment.app.P_2.c(this.fragment), null, null, new DialogShownJob(this.dialog, null), 3, null);
    }
}
