/*
 * Version details nested in the request, serialized under the JSON keys function_id and
 * version_no.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4116ReqVersionInfo(
    @SerialName("function_id") val functionId: String,
    @SerialName("version_no") val versionNo: String
)
