/*
 * Holds one deposit record read from snake_case JSON keys; the amount is a whole-number Long, and
 * profit rate and maturity date may be absent, becoming null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ROBM0501ResDataSpec(
    @SerialName("deposit_no")
    val depositNo: String,

    @SerialName("deposit_date")
    val depositDate: String,

    @SerialName("deposit_amount")
    val depositAmount: Long,

    @SerialName("can_withdraw")
    val canWithdraw: Boolean,

    @SerialName("profit_rate")
    val profitRate: String? = null,

    @SerialName("maturity_date")
    val maturityDate: String? = null
)
