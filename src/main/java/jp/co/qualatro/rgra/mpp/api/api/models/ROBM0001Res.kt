/*
 * Serializable response wrapper whose data field holds the ROBM0001ResData payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0001Res(
    val data: ROBM0001ResData
)
