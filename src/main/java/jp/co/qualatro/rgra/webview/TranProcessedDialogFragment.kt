package jp.co.qualatro.rgra.webview

import androidx.fragment.app.DialogFragment

/**
 * Dialog whose link button (ActionClickListener's URL mode) opens the URL and dismisses the dialog.
 */
class TranProcessedDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
