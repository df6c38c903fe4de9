/*
 * Response wrapper whose JSON object holds the ROBM4106 payload under the key data.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4106Res(
    val data: ROBM4106ResData
)
