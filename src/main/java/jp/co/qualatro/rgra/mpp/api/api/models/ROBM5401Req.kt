/*
 * A request body whose only field nests the version info under version_info.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5401Req(
    @SerialName(value = "version_info") val versionInfo: ROBM5401ReqVersionInfo
)
