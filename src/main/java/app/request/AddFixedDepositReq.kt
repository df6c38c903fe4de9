/*
 * Carries the account, amount and term for adding a fixed deposit.
 */
package app.request

import jp.co.qualatro.rgra.mpp.domain.DepositTerm

data class AddFixedDepositReq(
    val accountNo: String,
    val depositAmount: Long,
    val depositTerm: DepositTerm,
)
