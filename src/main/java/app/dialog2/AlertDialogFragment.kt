/*
 * Builds an alert dialog whose title, message and button labels are AppString values that show
 * stores in the arguments Bundle and that are resolved against the context only when the dialog is
 * created. show creates the fragment, removes any AlertDialogFragment already registered under the
 * same tag through FragmentUtils, and then either adds it in a transaction recorded on the back
 * stack or shows it directly. Each button hands its DialogInterface constant to dismissWithResult
 * before dismissing the dialog.
 */
package app.dialog2

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dialog.CommonDialogFragment
import app.dialog.FragmentUtils
import app.dialog.setOnViewClickAction
import app.ui.binding.AlertDialogBinding
import jp.co.qualatro.rgra.common.AppString

class AlertDialogFragment : CommonDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Viewのインスタンス化
        val binding: AlertDialogBinding = AlertDialogBinding.inflate(layoutInflater)

        // ダイアログインスタンス生成
        return AlertDialog.Builder(requireContext()).apply {
            // タイトル表示
            binding.title = requireArguments().getParcelable<AppString>("title")?.resolve(requireContext())

            // メッセージ表示
            binding.message =
                requireArguments().getParcelable<AppString>("message")?.let {
                    // An EmptyString message becomes null instead of resolved text. Because show
                    // defaults message to EmptyString, omitting it leaves the binding with a null
                    // message.
                    if (it is AppString.EmptyString) {
                        null
                    } else {
                        it.resolve(requireContext())
                    }
                }

            // OKボタン表示
            binding.positive =
                requireArguments().getParcelable<AppString>("positive")?.resolve(requireContext())

            // The positive button reports BUTTON_POSITIVE through dismissWithResult and only then
            // calls dismiss. The negative button below follows the same order with
            // BUTTON_NEGATIVE.
            binding.dialogPositiveButton.setOnViewClickAction {
                dismissWithResult(DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }

            // キャンセルボタン表示
            binding.negative = requireArguments().getParcelable<AppString>("negative")
                ?.let {
                    // As with the message, the EmptyString default for negative maps to a null
                    // label rather than resolved text.
                    if (it is AppString.EmptyString) {
                        null
                    } else {
                        it.resolve(requireContext())
                    }
                }

            binding.dialogNegativeButton.setOnViewClickAction {
                dismissWithResult(DialogInterface.BUTTON_NEGATIVE)
                dismiss()
            }
        }
            // setView
            .setView(binding.root)
            .create()
    }

    companion object {
        /**
         * AppCompatActivityから処理を発行する場合
         * */
        fun show(
            activity: AppCompatActivity,
            title: AppString? = null,
            message: AppString = AppString.EmptyString,
            positive: AppString?,
            negative: AppString = AppString.EmptyString,
            tag: String?,
            cancelable: Boolean = false,
            addToBackStack: Boolean = false
        ) {
            AlertDialogFragment().apply {
                // These keys must match the ones read in onCreateDialog. A null title or positive
                // is stored as null and read back as null.
                arguments = Bundle().also { args ->
                    args.putParcelable("title", title)
                    args.putParcelable("message", message)
                    args.putParcelable("positive", positive)
                    args.putParcelable("negative", negative)
                }
                // The dialog is not cancelable unless the caller passes true.
                isCancelable = cancelable
            }.also { dialog ->
                activity.supportFragmentManager.also { fm ->
                    (fm.findFragmentByTag(tag) as? AlertDialogFragment)?.let {
                        // An AlertDialogFragment already registered under this tag is removed
                        // first, so the new dialog does not sit alongside an older one with the
                        // same tag.
                        FragmentUtils.removeHierarchyFragments(fm, it)
                    }

                    if (addToBackStack) {
                        fm.beginTransaction().apply {
                            add(dialog, tag)
                            // The back-stack entry is unnamed here, unlike ConfirmDialogFragment,
                            // which names its entry by tag.
                            addToBackStack(null)
                            commit()
                        }
                    } else {
                        dialog.show(fm, tag)
                    }
                }
            }
        }
    }
}
