/*
 * Serializable request holding a password and an optional version info that is left null when
 * absent from the input.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4116Req(
    val password: String,
    @SerialName("version_info") val versionInfo: ROBM4116ReqVersionInfo? = null
)
