/*
 * Wraps ROBM9004ResData under a required top-level data key for decoding.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM9004Res(
    val data: ROBM9004ResData,
)
