/*
 * Wraps the deposit result under a required JSON key named data.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0502Res(
    val data: ROBM0502ResData
)
