/*
 * Branch details decoded from JSON; SerialName maps snake_case keys, and latitude and longitude
 * stay strings.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must appear in the JSON; the last four decode to null when absent.
 */
@Serializable
data class ROBM6002ResDataBranchInfo(
    @SerialName(value = "bank_cd") val bankCd: String,
    @SerialName(value = "branch_name") val branchName: String,
    @SerialName(value = "category_id") val categoryId: String,
    val address: String,
    val latitude: String,
    val longitude: String,
    @SerialName(value = "branch_features") val branchFeatures: List<String>,
    @SerialName(value = "branch_no") val branchNo: String? = null,
    val tel: String? = null,
    val atm: String? = null,
    val contact: String? = null,
)
