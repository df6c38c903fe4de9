/*
 * Serializable request model whose only field is a required id string.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM6002Req(
    val id: String,
)
