/*
 * Response wrapper whose JSON object nests its payload under a data key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0004Res(
    val data: ROBM0004ResData
)
