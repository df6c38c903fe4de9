/*
 * Pairs an interest rate with its row index and selection flag.
 */
package app.fixeddeposit.term

import jp.co.qualatro.rgra.mpp.domain.InterestRate

data class FixedDepositAddTermModel(
    val index: Int,
    val interest: InterestRate,
    val selected: Boolean
)
