/*
 * Response wrapper whose JSON object holds the ROBM4107 payload under the key data.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4107Res(
    val data: ROBM4107ResData
)
