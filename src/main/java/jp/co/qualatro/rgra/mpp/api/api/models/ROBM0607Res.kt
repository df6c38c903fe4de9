/*
 * Wraps ROBM0607ResData under a required data key; decoding fails without it.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0607Res(
    val data: ROBM0607ResData,
)
