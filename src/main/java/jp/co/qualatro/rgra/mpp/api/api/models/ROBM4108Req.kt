/*
 * Request body with a required pin_code and an optional transaction_type.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When transaction_type is absent from the input, it decodes as null.
 */
@Serializable
data class ROBM4108Req(
    @SerialName("pin_code")
    val pinCode: String,
    @SerialName("transaction_type")
    val transactionType: String? = null
)
