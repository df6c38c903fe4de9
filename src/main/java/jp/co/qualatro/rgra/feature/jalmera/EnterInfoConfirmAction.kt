/*
 * Handles the confirm step of the enter-info screen by checking the shared view model's
 * namesValidFlow. When it holds true, the PINs are reset and the PIN screen opens through
 * BorrowingNavigator. Otherwise an OK-only dialog about an invalid name is shown, tagged
 * "TAG_OK_CLICKED".
 */
package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

class EnterInfoConfirmAction(private val fragment: ApplyJalmeRaCardEnterInfoFragment) : Function1<Unit, Unit> {

    override operator fun invoke(unit: Unit) {
        // Reads the flow's current value once, so a later change to the names does not re-run this
        // check.
        if (ApplyJalmeRaCardEnterInfoFragment.viewModelOf(fragment).namesValidFlow.value) {
            ApplyJalmeRaCardEnterInfoFragment.viewModelOf(fragment).resetPins()
            BorrowingNavigator.navigateTo(
                R.id.action_applyJalmeRaCardEnterInfoFragment_to_applyJalmeRaCardEnterPinFragment,
                fragment.findNavController()
            )
        } else {
            CommonDialogFragment.show(
                lifecycleOwner = fragment,
                title = R.string.visa_debit_enter_info_dialog_title_invalid_name,
                message = R.string.visa_debit_enter_info_dialog_message_invalid_name,
                positiveLabel = R.string.dialog_ok_title,
                tag = "TAG_OK_CLICKED"
            )
        }
    }
}
