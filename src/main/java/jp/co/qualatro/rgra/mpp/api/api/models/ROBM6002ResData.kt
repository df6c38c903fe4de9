/*
 * Puts the branch details under the JSON key branch_info, which must be present when decoding.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM6002ResData(
    @SerialName(value = "branch_info") val branchInfo: ROBM6002ResDataBranchInfo,
)
