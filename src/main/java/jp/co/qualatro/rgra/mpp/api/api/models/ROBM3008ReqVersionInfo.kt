/*
 * Serializable pair of function ID and version number, both Strings under snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3008ReqVersionInfo(
    @SerialName("function_id")
    val functionId: String,
    @SerialName("version_no")
    val versionNo: String
)
