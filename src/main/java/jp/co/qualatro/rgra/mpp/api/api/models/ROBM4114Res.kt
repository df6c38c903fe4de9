/*
 * Decodes a JSON response whose required data key holds an ROBM4114ResData payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM4114Res(
    val data: ROBM4114ResData
)
