/*
 * Response wrapper whose single data field holds the ROBM4108ResData payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4108Res(
    val data: ROBM4108ResData
)
