/*
 * Card-usage flags: decoding needs the cash card key, while a missing debit card key leaves null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5101ResData (
    @SerialName("can_use_cashcard")
    val canUseCashcard: Boolean,
    @SerialName("can_use_debit_card")
    val canUseDebitCard: Boolean? = null
)
