package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Withdrawal details list response data
 */
@Serializable
data class ROBM5702ResData(
    @SerialName("category_id")
    val categoryId: String,
    @SerialName("category_name")
    val categoryName: String,
    @SerialName("inquiry_month")
    val inquiryMonth: String,
    @SerialName("current_datetime")
    val currentDatetime: String,
    @SerialName("next_transaction_no")
    val nextTransactionNo: String? = null,
    @SerialName("withdrawal_details_list")
    val withdrawalDetailsList: List<ROBM5702ResDataWithdrawalDetails>? = null
)
