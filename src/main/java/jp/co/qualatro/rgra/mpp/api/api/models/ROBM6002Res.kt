/*
 * Serializable response wrapper; its data field is required when decoding.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM6002Res(
    val data: ROBM6002ResData,
)
