/*
 * Response payload: a deposit balance as a Long plus its update date kept as a plain string.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0101ResData(
    @SerialName("deposit_balance")
    val depositBalance: Long,
    @SerialName("balance_update_date")
    val balanceUpdateDate: String
)
