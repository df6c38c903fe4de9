/*
 * One housing-loan entry of the payload, decoded from snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only product_name is required; reference_no and debt_balance decode to null when absent.
 */
@Serializable
data class ROBM4003ResDataHousingLoan(
    @SerialName("product_name")
    val productName: String,
    @SerialName("reference_no")
    val referenceNo: String? = null,
    @SerialName("debt_balance")
    val debtBalance: Long? = null,
)
