package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Standard interest of one fixed-deposit term (ROBM0506): the rates for small and large amounts
 * (from 3,000,000 yen on) and the term's name, under the names its readers use.
 */
@Parcelize
data class InterestRate(
    val term: DepositTerm,
    val smallAmountRate: String,
    val largeAmountRate: String,
    val rate: String,
) : Parcelable {
    /** The text of the term's row in the term list. */
    fun getRateText(): String = rate
}
