/*
 * Response wrapper whose JSON key data decodes into RGRA4103ResData.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.Serializable

@Serializable
data class RGRA4103Res (
    val data: RGRA4103ResData
)
