/*
 * Top-level serializable wrapper whose single data field holds the response payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4003Res(
    val data: ROBM4003ResData,
)
