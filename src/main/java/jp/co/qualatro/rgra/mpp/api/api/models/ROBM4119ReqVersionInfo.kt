/*
 * Nested object held in ROBM4119Req's version_info field, carrying the function and version
 * identifiers as plain strings.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

@kotlinx.serialization.Serializable
data class ROBM4119ReqVersionInfo(
    @kotlinx.serialization.SerialName("function_id") val functionId: String,
    @kotlinx.serialization.SerialName("version_no") val versionNo: String,
)
