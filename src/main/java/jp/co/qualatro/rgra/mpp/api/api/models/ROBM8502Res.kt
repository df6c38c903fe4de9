/*
 * Response envelope whose only field, data, wraps the balance details.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM8502Res(
    val data: ROBM8502ResData
)
