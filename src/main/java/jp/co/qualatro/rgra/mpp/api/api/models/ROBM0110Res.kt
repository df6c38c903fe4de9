/*
 * Wraps the response payload in one required data field.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0110Res(
    val data: ROBM0110ResData
)
