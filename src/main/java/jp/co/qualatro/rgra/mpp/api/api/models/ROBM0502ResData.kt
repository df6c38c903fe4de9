/*
 * Reads the result flag from the is_executed key, which is required because it has no default.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ROBM0502ResData(
    @SerialName("is_executed")
    val isExecuted: Boolean,
)
