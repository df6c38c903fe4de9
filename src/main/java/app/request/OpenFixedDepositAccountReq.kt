/*
 * Carries only the amount and term for opening a fixed deposit account.
 */
package app.request

import jp.co.qualatro.rgra.mpp.domain.DepositTerm

data class OpenFixedDepositAccountReq(
    val depositAmount: Long,
    val depositTerm: DepositTerm,
)
