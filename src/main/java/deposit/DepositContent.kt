package deposit

import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositAccountType

/**
 * One account row of the fixed-deposit top: which detail screen it opens (type and account
 * number) and the two texts its row shows.
 */
data class DepositContent(
    val accountType: FixedDepositAccountType,
    val accountId: String,
    val balance: String,
    val rate: String,
)
