/*
 * Request model keyed by a required category; inquiry month and next transaction number default to
 * null, so callers may leave them out.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5702Req(
    @SerialName("category_id")
    val categoryId: String,
    @SerialName("inquiry_month")
    val inquiryMonth: String? = null,
    @SerialName("next_transaction_no")
    val nextTransactionNo: String? = null
)
