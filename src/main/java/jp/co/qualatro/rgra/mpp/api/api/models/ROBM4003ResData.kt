/*
 * Serializable response payload that pairs a required current_datetime string with an optional
 * total balance and two optional product lists.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields that default to null may be absent from the JSON, while current_datetime must be present
 * for decoding to succeed.
 */
@Serializable
data class ROBM4003ResData(
    @SerialName("current_datetime")
    val currentDatetime: String,
    @SerialName("total_balance")
    val totalBalance: Long? = null,
    @SerialName("lanrotro_list")
    val lanrotroList: List<ROBM4003ResDataLanrotro>? = null,
    @SerialName("housing_loan_list")
    val housingLoanList: List<ROBM4003ResDataHousingLoan>? = null
)
