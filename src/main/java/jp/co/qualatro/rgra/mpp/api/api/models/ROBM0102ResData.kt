/*
 * Response payload whose nextTransactionNo and cacheUpdateDate also appear as fields on
 * ROBM0102Req.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing transaction_list decodes as null, not as an empty list, so callers must handle both.
 */
@Serializable
data class ROBM0102ResData (
    @SerialName("cache_update_date")
    val cacheUpdateDate: String,

    @SerialName("transaction_list")
    val transactionList: List<ROBM0102ResDataTransaction>? = null,

    @SerialName("next_transaction_no")
    val nextTransactionNo: String? = null
)
