/*
 * Request body sent with snake_case keys, carrying an account number, a list of deposit numbers, a
 * processing type and a payment date.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0504Req(
    @SerialName("account_no") val accountNo: String,
    @SerialName("deposit_no_list") val depositNoList: List<String>,
    @SerialName("processing_type") val processingType: String,
    @SerialName("payment_date") val paymentDate: String,
)
