/*
 * Response wrapper whose only content is the payload under key data.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0504Res(
    val data: ROBM0504ResData,
)
