/*
 * One lanrotro entry of the payload, decoded from snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike housing-loan entries, every field here is required and non-null, so a missing key makes
 * decoding fail.
 */
@Serializable
data class ROBM4003ResDataLanrotro(
    @SerialName("product_name")
    val productName: String,
    @SerialName("debt_balance")
    val debtBalance: Long,
    @SerialName("use_possible_amount")
    val usePossibleAmount: Long,
)
