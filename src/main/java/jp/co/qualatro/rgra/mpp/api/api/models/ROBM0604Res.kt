/*
 * Wraps the ROBM0604ResData payload under the JSON key data.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0604Res(

    @SerialName("data")

    val data: ROBM0604ResData
)
