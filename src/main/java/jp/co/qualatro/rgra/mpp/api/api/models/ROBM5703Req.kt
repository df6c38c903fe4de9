/*
 * Request body holding one category identifier, sent under the JSON key category_id.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5703Req(
    @SerialName("category_id") val categoryId: String
)
