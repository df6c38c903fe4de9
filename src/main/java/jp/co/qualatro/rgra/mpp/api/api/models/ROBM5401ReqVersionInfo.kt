/*
 * A serializable function id and version number, both sent as strings under snake_case keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5401ReqVersionInfo(
    @SerialName(value = "function_id") val functionId: String,
    @SerialName(value = "version_no") val versionNo: String
)
