/*
 * Shows a confirmation dialog built from AppString arguments (title, message and positive and
 * negative labels), which are resolved into the binding when the dialog is created. newInstance is
 * the single place that fills the arguments Bundle, and both show paths call it. show attaches the
 * dialog to an activity's supportFragmentManager. showForFragment attaches it to the calling
 * fragment's parentFragmentManager and registers that fragment as the target. Both paths first
 * remove an existing ConfirmDialogFragment with the same tag, then either commit an add
 * transaction on the back stack or call show.
 */
package app.dialog2

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.dialog.CommonDialogFragment
import app.dialog.FragmentUtils
import app.dialog.setOnViewClickAction
import app.ui.binding.ConfirmDialogBinding
import jp.co.qualatro.rgra.common.AppString

class ConfirmDialogFragment : CommonDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Viewのインスタンス化
        val binding: ConfirmDialogBinding = ConfirmDialogBinding.inflate(layoutInflater)

        // ダイアログインスタンス生成
        return AlertDialog.Builder(requireContext()).apply {
            // タイトル表示
            binding.title =
                requireArguments().getParcelable<AppString>("title")?.resolve(requireContext())

            // メッセージ表示
            binding.message =
                requireArguments().getParcelable<AppString>("message")?.let {
                    // EmptyString, the default for message, is turned into null so that no
                    // placeholder text reaches the binding.
                    if (it is AppString.EmptyString) {
                        null
                    } else {
                        it.resolve(requireContext())
                    }
                }

            // OKボタン表示
            binding.positive =
                requireArguments().getParcelable<AppString>("positive")?.resolve(requireContext())

            // Each button passes its DialogInterface constant to dismissWithResult before
            // dismissing, so the result is reported before dismiss is called.
            binding.dialogPositiveButton.setOnViewClickAction {
                dismissWithResult(DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }

            // キャンセルボタン表示
            binding.negative = requireArguments().getParcelable<AppString>("negative")
                ?.let {
                    // The negative label follows the same rule: the EmptyString default yields
                    // null.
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
         * Writes the argument keys that onCreateDialog reads back. Keeping both show paths on this
         * builder keeps those keys in one place.
         */
        private fun newInstance(
            title: AppString?,
            message: AppString,
            positive: AppString?,
            negative: AppString,
            cancelable: Boolean
        ): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                arguments = Bundle().also { args ->
                    args.putParcelable("title", title)
                    args.putParcelable("message", message)
                    args.putParcelable("positive", positive)
                    args.putParcelable("negative", negative)
                }
                // With the default of false, the dialog is not cancelable unless the caller asks
                // for it.
                isCancelable = cancelable
            }
        }

        /*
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
            ConfirmDialogFragment.newInstance(title, message, positive, negative, cancelable).also { dialog ->
                activity.supportFragmentManager.also { fm ->
                    (fm.findFragmentByTag(tag) as? ConfirmDialogFragment)?.let {
                        // Removes an earlier dialog registered under the same tag before the new
                        // one is added.
                        FragmentUtils.removeHierarchyFragments(fm, it)
                    }

                    if (addToBackStack) {
                        fm.beginTransaction().apply {
                            add(dialog, tag)
                            // The back-stack entry is named by the tag, so it can be looked up or
                            // popped by that name.
                            addToBackStack(tag)
                            commit()
                        }
                    } else {
                        dialog.show(fm, tag)
                    }
                }
            }
        }

        /*
         * FragmentからDialogを表示する場合
         * */
        fun showForFragment(
            fragment: Fragment,
            title: AppString? = null,
            message: AppString = AppString.EmptyString,
            positive: AppString?,
            negative: AppString = AppString.EmptyString,
            tag: String?,
            cancelable: Boolean = false,
            addToBackStack: Boolean = false
        ) {
            ConfirmDialogFragment.newInstance(title, message, positive, negative, cancelable).also { dialog ->
                val fm = fragment.parentFragmentManager

                (fm.findFragmentByTag(tag) as? ConfirmDialogFragment)?.let {
                    FragmentUtils.removeHierarchyFragments(fm, it)
                }

                // Registers the calling fragment as the dialog's target with request code 0, so
                // the dialog can reach that fragment instead of the activity.
                dialog.setTargetFragment(fragment, 0)

                // Chooses between the same two commit styles as show: a back-stack transaction
                // named by tag, or a direct show.
                if (addToBackStack) {
                    fm.beginTransaction().apply {
                        add(dialog, tag)
                        addToBackStack(tag)
                        commit()
                    }
                } else {
                    dialog.show(fm, tag)
                }
            }
        }
    }
}
