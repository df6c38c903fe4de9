/*
 * Carries the single required token string decoded from the response data.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Status230ResData(
    val token: String,
)
