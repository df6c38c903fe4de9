/*
 * Describes one transaction entry: a required date string with an optional withdrawal amount,
 * deposit amount and description.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nothing here requires exactly one of the two amounts to be set, so both may be null.
 */
@Serializable
data class ROBM0105ResDataTransacion(

    @SerialName("date")
    val date: String, // 取引日時

    @SerialName("withdrawal_amount")
    val withdrawalAmount: Long? = null, // または空欄

    @SerialName("deposit_amount")
    val depositAmount: Long? = null, // または空欄

    @SerialName("description")
    val description: String? = null // 内容

)
