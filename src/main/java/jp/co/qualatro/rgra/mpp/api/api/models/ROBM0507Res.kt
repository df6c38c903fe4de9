/*
 * Response envelope whose only field, data, holds the balance payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0507Res(
    val data: ROBM0507ResData,
)
