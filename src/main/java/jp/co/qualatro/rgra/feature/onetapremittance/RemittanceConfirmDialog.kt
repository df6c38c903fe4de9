/*
 * Builds a confirmation dialog from fragment arguments: a title, an optional message, and positive
 * and negative labels given as string resource ids. Each button passes its DialogInterface button
 * constant to dismissWithResult before dismissing. The companion onDialogKey does the same for a
 * back key release, using the request code it is given. Touching outside the dialog does not
 * cancel it.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.dialog.CommonDialogFragment
import app.dialog.setOnViewClickAction
import app.remittance.ui.RemittanceConfirmBinding

class RemittanceConfirmDialog : CommonDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val binding = RemittanceConfirmBinding.inflate(LayoutInflater.from(requireActivity()))
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")
        val positiveLabel = arguments?.getInt("positive")
        // A missing negative label becomes 0, which hides the negative button. A missing or zero
        // positive label leaves the positive button without text or click action rather than
        // hiding it.
        val negativeLabel = arguments?.getInt("negative") ?: 0
        val builder = AlertDialog.Builder(requireContext())

        //タイトル
        binding.textTitle.text = title

        //メッセージ
        if (message != null) {
            binding.textMessage.visibility = View.VISIBLE
            binding.textMessage.text = message
        } else {
            binding.textMessage.visibility = View.GONE
        }

        //ボタン
        if (positiveLabel != null && positiveLabel != 0) {
            binding.buttonPositive.text = resources.getString(positiveLabel)
            binding.buttonPositive.setOnViewClickAction {
                dismissWithResult(DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }
        }

        if (negativeLabel != 0) {
            binding.buttonNegative.visibility = View.VISIBLE
            binding.buttonNegative.text = resources.getString(negativeLabel)
            binding.buttonNegative.setOnViewClickAction {
                dismissWithResult(DialogInterface.BUTTON_NEGATIVE)
                dismiss()
            }
        } else {
            binding.buttonNegative.visibility = View.GONE
        }

        return builder
            .setView(binding.root)
            .create().apply {
                // The listener gets this dialog and BUTTON_NEGATIVE, which match the owner and
                // requestCode parameters of onDialogKey.
                setOnKeyListener(OneTapRemittanceDialogKeyListener(this@RemittanceConfirmDialog, DialogInterface.BUTTON_NEGATIVE))
                setCanceledOnTouchOutside(false)
            }
    }

    companion object {
        @JvmStatic
        fun onDialogKey(owner: RemittanceConfirmDialog, requestCode: Int, dialog: DialogInterface, keyCode: Int, event: KeyEvent) {
            // Reacting only to ACTION_UP means one back press reports a single result, not one for
            // the down event and another for the up event.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                owner.dismissWithResult(requestCode)
                owner.dismiss()
            }
        }
    }
}
