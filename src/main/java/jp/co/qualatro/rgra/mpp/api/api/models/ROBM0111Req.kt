/*
 * Request body with one required search_condition string, the same key name also used in
 * ROBM0110ResData.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0111Req (
    @SerialName("search_condition")
    val searchCondition: String
)
