/*
 * newInstance builds the fragment, stores the touch-outside flag in its arguments, sets
 * cancelability and shows it under a fixed tag. onCreateDialog reads that flag back when the
 * dialog is built, and dismiss finds the dialog again by the same tag. Cancels are forwarded to
 * cancelListener after the framework's own handling.
 */
package jp.co.qualatro.rgra.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A spinner shown over the screen while something loads.
 */
class ProgressDialogFragment : DialogFragment() {
    /**
     * It is not kept in arguments, so it is null again after the fragment is recreated from saved
     * state.
     */
    var cancelListener: DialogInterface.OnCancelListener? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            // The transparent window background leaves only the spinner visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requireArguments throws if the fragment was created without newInstance.
            setCanceledOnTouchOutside(requireArguments().getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE))
        }

    companion object {
        /**
         * Shared by show and dismiss so that dismiss can look the dialog up.
         */
        private const val TAG = "ProgressDialogFragment"
        private const val KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceledOnTouchOutside"

        /** Shows a new progress dialog in [fragmentManager] and returns it. */
        fun newInstance(
            fragmentManager: FragmentManager,
            cancelable: Boolean,
            canceledOnTouchOutside: Boolean
        ): ProgressDialogFragment = ProgressDialogFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside) }
            isCancelable = cancelable
            // show commits its transaction asynchronously, so a lookup by tag may not see the
            // dialog until that transaction runs.
            show(fragmentManager, TAG)
        }

        /**
         * Shorthand that keeps touches outside the dialog from cancelling it.
         */
        fun show(fragmentManager: FragmentManager, cancelable: Boolean): ProgressDialogFragment =
            newInstance(fragmentManager, cancelable, false)

        /** Closes the progress dialog shown in [fragment]'s child fragment manager, if any. */
        fun dismiss(fragment: Fragment) {
            (fragment.childFragmentManager.findFragmentByTag(TAG) as? ProgressDialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
