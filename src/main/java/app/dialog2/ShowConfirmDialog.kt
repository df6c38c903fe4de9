package app.dialog2

import androidx.fragment.app.Fragment
import app.dialog.stringId
import jp.co.qualatro.rgra.R

/**
 * Asks before a contact-information update is left half done. The answer goes to [fragment]'s
 * callback under the tag "javaClass"; its positive button leaves.
 */
fun showConfirmDialog(fragment: Fragment) = ConfirmDialogFragment.showForFragment(
    fragment,
    message = stringId(R.string.contact_update_leave),
    positive = stringId(R.string.commonDialog_btnOk),
    negative = stringId(R.string.cancel),
    tag = "javaClass",
)
