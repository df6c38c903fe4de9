/*
 * Carries a single JSON field, is_executed, decoded through kotlinx.serialization into isExecuted.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0603ResData(

    @SerialName("is_executed")

    val isExecuted: Boolean
)
