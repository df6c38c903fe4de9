/*
 * Response envelope whose only field, data, holds the card-usage flags.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM5101Res (
    val data: ROBM5101ResData
)
