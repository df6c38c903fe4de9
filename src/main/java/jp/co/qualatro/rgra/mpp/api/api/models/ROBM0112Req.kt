/*
 * Request body whose one search condition string serializes as search_condition.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0112Req(
    @SerialName("search_condition")
    val searchCondition: String
)
