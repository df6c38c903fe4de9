/*
 * Serializable wrapper that nests ROBM4002ResData under a "data" JSON key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4002Res(
    val data: ROBM4002ResData,
)
