/*
 * Request body pairing a nested version_info object with a post code; neither field has a default,
 * so both must be present when decoding.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

@kotlinx.serialization.Serializable
data class ROBM4119Req(
    @kotlinx.serialization.SerialName("version_info") val versionInfo: ROBM4119ReqVersionInfo,
    @kotlinx.serialization.SerialName("post_code") val postCode: String,
)
