/*
 * Response payload holding one Boolean flag under the key is_executed.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0504ResData(
    @SerialName("is_executed") val isExecuted: Boolean,
)
