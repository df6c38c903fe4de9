/*
 * Top-level response wrapper; decoding fails if the required data key is missing.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0601Res(
    val data: ROBM0601ResData
)
