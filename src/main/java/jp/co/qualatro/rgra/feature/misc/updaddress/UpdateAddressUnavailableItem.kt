/*
 * Builds a dialog spec from an UnchangeableAddressOrPhoneNoException, using its title and message
 * or empty text when either is null. Confirming opens the bank_url page from the fragment's
 * activity; requireActivity runs only then, so the fragment must still be attached when the user
 * confirms.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import app.dialog.AndroidUtils
import app.dialog.DialogSpec
import app.dialog.stringId
import app.api.errors.UnchangeableAddressOrPhoneNoException
import jp.co.qualatro.rgra.common.AppString

internal class UpdateAddressUnavailableItem(
    exception: UnchangeableAddressOrPhoneNoException,
    fragment: androidx.fragment.app.Fragment,
) : DialogSpec {
    override val title: AppString = AppString.StringVal(exception.msgTitle.orEmpty())
    override val message: AppString = AppString.StringVal(exception.msg.orEmpty())
    override val subtitle: AppString =
        stringId(R.string.update_address_unavailable_dialog_subtitle)
    override val onConfirm: () -> Unit = {
        val activity = fragment.requireActivity()
        activity.getString(R.string.bank_url)
            .also { url -> AndroidUtils.openUrl(activity, url) }
    }
}
