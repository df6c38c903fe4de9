/*
 * Shows a dialog that cannot be cancelled, with a title and an optional subtitle taken from its
 * arguments, and closes it a fixed time after it appears. newInstance writes the arguments,
 * removes any earlier instance registered under the class's simple name, and shows the new one
 * under that name. On dismissal the tag from the arguments goes to the first receiver found: the
 * constructor callback, then a parent or activity TagCallback, then a host TextCallback.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentAutoDismissDialogBinding
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.TextCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class AutoDismissDialogFragment(
    private val callback: TextCallback? = null
) : DialogFragment() {
    private var binding: FragmentAutoDismissDialogBinding by autoCleared()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentAutoDismissDialogBinding.inflate(layoutInflater)

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
            .create()
            .also {
                it.setCanceledOnTouchOutside(false)

                binding.title =
                    requireArguments().getParcelable<AppString>("KEY_TITLE")?.resolve(
                        requireContext()
                    )

                // An EmptyString subtitle, which is the newInstance default, becomes null, so
                // nothing is resolved and the binding gets null.
                val subtitle = requireArguments().getParcelable<AppString>("KEY_SUBTITLE").run {
                    if (this is AppString.EmptyString) null else this
                }?.resolve(requireContext())
                binding.subtitle = subtitle

                // The fragment flag is cleared too, so back presses do not close the dialog; the
                // delayed dismiss below does.
                isCancelable = false

                // Dismiss automatically a short while after being shown
                it.setOnShowListener { _ ->
                    lifecycleScope.launch {
                        // The delay runs in the fragment's lifecycleScope, so it is cancelled if
                        // the fragment is destroyed first; each show starts its own timer.
                        delay(2200L)

                        it.dismiss()
                    }
                }
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Bundle.getString returns the default both for a missing key and for the null tag that
        // newInstance stores when none is given, so newInstance(title, fragmentManager = fm)
        // reports TAG_AUTO_DISMISS_DIALOG.
        val tag = requireArguments().getString("KEY_TAG", "TAG_AUTO_DISMISS_DIALOG")

        // Only the first matching branch runs; with no match the tag is not reported.
        when {
            callback != null -> callback.onResult(tag)
            parentFragment != null && parentFragment is TagCallback -> (parentFragment as TagCallback).onDismissed(
                tag
            )
            requireActivity() is TagCallback -> (requireActivity() as TagCallback).onDismissed(tag)
            // The callback given to newInstance is the host: the parent fragment, or the activity
            // it is shown in. A dialog the system recreates (on rotation) comes back without it.
            (parentFragment ?: requireActivity()) is TextCallback -> ((parentFragment ?: requireActivity()) as TextCallback).onResult(tag)
        }
    }

    companion object {
        fun newInstance(
            title: AppString,
            subtitle: AppString = AppString.EmptyString,
            fragmentManager: FragmentManager,
            callback: TextCallback? = null,
            tag: String? = null
        ): AutoDismissDialogFragment {
            val instance = AutoDismissDialogFragment(callback).apply {
                arguments = Bundle().apply {
                    this.putParcelable("KEY_TITLE", title)
                    this.putParcelable("KEY_SUBTITLE", subtitle)
                    this.putString("KEY_TAG", tag)
                }
            }

            // The manager tag is always the class's simple name, not the tag argument, so a second
            // call replaces the first dialog.
            val existingDialog = fragmentManager
                .findFragmentByTag(AutoDismissDialogFragment::class.java.simpleName)
            if (null != existingDialog && existingDialog is AutoDismissDialogFragment) {
                fragmentManager.beginTransaction().remove(existingDialog).commit()
            }

            instance.show(fragmentManager, AutoDismissDialogFragment::class.java.simpleName)

            return instance
        }
    }

    interface TagCallback {
        fun onDismissed(tag: String)
    }
}
