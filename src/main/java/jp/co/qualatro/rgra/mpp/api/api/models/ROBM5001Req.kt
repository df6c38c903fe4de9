/*
 * Request body holding a single token, encoded to JSON under the key token.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM5001Req(
    val token: String,
)
