/*
 * Wraps the ROBM0609 payload under the required JSON key "data".
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0609Res(
    @SerialName("data")
    val data: ROBM0609ResData,
)
