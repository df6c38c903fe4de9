/*
 * Models the payload: advice text, a current datetime string, and monthly withdrawal and category
 * lists.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present for decoding to succeed.
 */
@Serializable
data class ROBM5701ResData (

    val advice: String,
    @SerialName("current_datetime") val currentDatetime: String,
    @SerialName("withdrawal_monthly_list") val withdrawalMonthlyList: List<ROBM5701ResDataWithdrawalMonthly>,
    @SerialName("category_list") val categoryList: List<ROBM5701ResDataCategory>
)
