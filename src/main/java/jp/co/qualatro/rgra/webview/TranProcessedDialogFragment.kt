/*
 * Reports a processed transaction in a dialog. newInstance puts the reserved flag and optional URL
 * into the arguments and shows the fragment; onCreateDialog reads them back, so a recreated dialog
 * gets the same title and buttons.
 */
package jp.co.qualatro.rgra.webview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.binding3.ActionClickListener
import jp.co.qualatro.rgra.R
import kotlinx.coroutines.launch

/**
 * Dialog whose link button (ActionClickListener's URL mode) opens the URL and dismisses the dialog.
 * Without a URL it dismisses itself after a moment.
 */
class TranProcessedDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val url = requireArguments().getString(KEY_URL)
        // reserved true gives the finish-complete title; false or absent gives the plain
        // completion title.
        val title = if (requireArguments().getBoolean(KEY_RESERVED)) R.string.process_finish_complete else R.string.process_completion
        // The OK button has no listener, so pressing it just dismisses the dialog.
        val dialog = AlertDialog.Builder(requireContext()).setTitle(title).setPositiveButton(R.string.ok, null).apply {
            if (url != null) setNeutralButton(R.string.webview_open_link, null)
        }.create()
        // Button and coroutine work waits for the show listener because AlertDialog.getButton
        // returns the button only after the dialog is shown.
        dialog.setOnShowListener {
            if (url != null) {
                // The request code passed is DEFAULT_REQUEST_CODE + 1, which is 1.
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(ActionClickListener(url, this, dialog, DEFAULT_REQUEST_CODE + 1))
            } else {
                lifecycleScope.launch { dismissDialogAfterDelay(dialog) }
            }
        }
        return dialog
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        private const val KEY_RESERVED = "reserved"
        private const val KEY_URL = "url"

        fun newInstance(manager: FragmentManager, reserved: Boolean, url: String?): TranProcessedDialogFragment =
            TranProcessedDialogFragment().apply {
                arguments = bundleOf(KEY_RESERVED to reserved, KEY_URL to url)
                show(manager, "TranProcessedDialogFragment")
            }
    }
}
