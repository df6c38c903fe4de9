/*
 * Wraps ROBM4103ResData under the JSON key data, which must be present to decode.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4103Res(
    val data: ROBM4103ResData
)
