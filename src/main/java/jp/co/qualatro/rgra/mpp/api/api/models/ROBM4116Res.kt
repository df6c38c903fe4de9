/*
 * Response wrapper whose single required data field holds the payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4116Res(
    val data: ROBM4116ResData
)
