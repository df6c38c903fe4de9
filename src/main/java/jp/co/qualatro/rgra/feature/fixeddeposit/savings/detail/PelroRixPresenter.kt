/*
 * Builds the text shown for a savings account's transfer condition from a
 * FixedDepositBalance.Savings. describeCondition makes one line from the transfer day and monthly
 * amount, or a hyphen when the condition is incomplete. splitDescription cuts that same text just
 * after its first slash, so that a view can show it on two lines.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail

import android.content.Context
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance

class PelroRixPresenter(private val balance: FixedDepositBalance.Savings) {
    /**
     * Complete means the condition exists, isAvailableInquiry is true, and both transferDate and
     * usuallyMonthTransferAmount are non-null.
     */
    private val isConditionComplete: Boolean
        get() = balance.condition != null && balance.condition?.isAvailableInquiry == true && balance.condition?.transferDate != null && balance.condition?.usuallyMonthTransferAmount != null

    val hasCondition: Boolean
        get() = balance.condition != null

    fun splitDescription(context: Context): Pair<String, String> {
        if (!isConditionComplete) {
            return Pair("", "")
        }
        val allText = describeCondition(context)
        // indexOf returns -1 when there is no slash, so index becomes 0, the first part is empty
        // and the second part holds the whole text; for "A/B" the index is 2, giving "A/" and "B".
        val index = allText.indexOf("/") + 1
        return Pair(
            allText.substring(0, index),
            allText.substring(index, allText.length)
        )
    }

    fun describeCondition(context: Context): String {
        if (!isConditionComplete) {
            return context.getString(R.string.common_hyphen)
        }

        // Only one leading zero is stripped, so a code of "05" becomes "5" and "15" stays "15".
        val day = balance.condition?.transferDate?.code?.replace("^0".toRegex(), "")
        val amountText = Formatter.Yen.format(balance.condition?.usuallyMonthTransferAmount.toString())
        return String.format(context.getString(2131886512), day, amountText) + context.getString(R.string.savings_detail_interest_sub)
    }
}
