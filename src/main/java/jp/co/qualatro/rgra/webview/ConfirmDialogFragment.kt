package jp.co.qualatro.rgra.webview

import android.content.DialogInterface
import android.os.Bundle
import android.app.AlertDialog
import app.dialog.CommonDialogFragment

/**
 * The page's own confirm dialog (nativeCallDialog): title, message and both button labels come as
 * plain strings in the arguments; the pressed button goes to the activity's callback under this
 * fragment's tag.
 */
class ConfirmDialogFragment : CommonDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positiveLabel")) { _, _ -> dismissWithResult(DialogInterface.BUTTON_POSITIVE) }
            .setNegativeButton(args.getString("negativeLabel")) { _, _ -> dismissWithResult(DialogInterface.BUTTON_NEGATIVE) }
            .create()
    }
}
