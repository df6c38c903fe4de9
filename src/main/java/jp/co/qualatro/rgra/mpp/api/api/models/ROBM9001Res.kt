/*
 * Wraps ROBM9001 response data under the JSON key data, which must be present.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM9001Res(
    val data: ROBM9001ResData
)
