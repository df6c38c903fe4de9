/*
 * Handles each add-saving-account result by logging an analytics event, turning the transfer start
 * date into a localized year and month, and showing one of two dialogs. An executed transaction
 * gets an auto-dismissing dialog whose callback is the fragment. Otherwise a confirm dialog with a
 * close button is shown under the tag tagDialogSuccessConfirmed. The completed screen is tracked
 * after either dialog.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.analytics2.AnalyticsEvent
import app.dialog2.ConfirmDialogFragment
import app.dialog.AutoDismissDialogFragment
import app.dialog.stringId
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.DateTimeFormat
import jp.co.qualatro.rgra.mpp.domain.AddSavingAccountRes
import kotlinx.coroutines.flow.FlowCollector

class SavingConfirmResultHandler(private val fragment: AddSavingConfirmFragment) : FlowCollector<AddSavingAccountRes> {
    override suspend fun emit(value: AddSavingAccountRes) {
        val isTransactionCompleted = value.isExecuted
        val transferStartDate = value.transferStartDate
        // The opening event is logged for every result, before the branch, whether or not the
        // transaction was executed.
        fragment.eventTracker.trackEvent(AnalyticsEvent.OpeningSavDepositAccountEvent)
        // transferStartDate is reformatted with the localized year-month pattern, and the result
        // fills the dialog subtitle or message.
        val date = DateTimeFormat.YEAR_MONTH
            .convertDate(
                dateString = transferStartDate,
                formatString = fragment.requireContext().getString(R.string.common_label_year_month)
            )
        if (isTransactionCompleted) {
            AutoDismissDialogFragment.newInstance(
                title = stringId(R.string.dlg_open_savings_information_title),
                subtitle = stringId(R.string.auto_dismiss_message, date),
                fragmentManager = fragment.childFragmentManager,
                callback = fragment
            )
        } else {
            ConfirmDialogFragment.showForFragment(
                fragment = fragment,
                title = stringId(R.string.dlg_open_savings_title),
                message = stringId(R.string.reservation_complete_desc, date),
                positive = stringId(R.string.common_close),
                tag = "tagDialogSuccessConfirmed"
            )
        }
        fragment.screenTracker.trackEvent(AddSavingCompletedScreen::class)
    }
}
