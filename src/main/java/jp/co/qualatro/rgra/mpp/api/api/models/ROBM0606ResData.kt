/*
 * Holds a deposit balance and current datetime decoded from snake_case JSON keys; a missing
 * condition key decodes to null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0606ResData(
    @SerialName("deposit_balance")
    val depositBalance: Long,
    @SerialName("current_datetime")
    val currentDatetime: String,
    @SerialName("condition")
    val condition: ROBM0606ResDataCondition? = null,
)
