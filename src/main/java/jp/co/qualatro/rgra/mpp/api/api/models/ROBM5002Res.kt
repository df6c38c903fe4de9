/*
 * Response wrapper; decoding requires a data object carrying the push settings list.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM5002Res(
    val data: ROBM5002ResData,
)
