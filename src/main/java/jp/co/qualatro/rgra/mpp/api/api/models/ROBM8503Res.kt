/*
 * Response envelope whose single data field holds the ROBM8503ResData payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM8503Res(
    val data: ROBM8503ResData
)
