/*
 * Response wrapper whose single data field holds the ROBM4109ResData payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4109Res(
    val data: ROBM4109ResData
)
