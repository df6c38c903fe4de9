/*
 * Wraps an optional data payload that stays null when the JSON omits it.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM3012Res (
        val data: ROBM3012ResData? = null
)
