/*
 * Serializable request model whose properties map to snake_case JSON keys through @SerialName.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only inquiryMonth is required; the other three properties default to null when their keys are
 * absent on decoding.
 */
@Serializable
data class ROBM0102Req (
    @SerialName("inquiry_month")
    val inquiryMonth: String,

    @SerialName("rec_count")
    val recCount: Long? = null,

    @SerialName("next_transaction_no")
    val nextTransactionNo: String? = null,

    @SerialName("cache_update_date")
    val cacheUpdateDate: String? = null
)
