/*
 * Carries the condition fields nested in ROBM0606ResData, each mapped from a snake_case JSON key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both status strings are required, so decoding fails when either key is missing; the other three
 * fields fall back to null.
 */
@Serializable
data class ROBM0606ResDataCondition(
    @SerialName("inquiry_availability")
    val inquiryAvailability: String,
    @SerialName("change_status")
    val changeStatus: String,
    @SerialName("transfer_date")
    val transferDate: String? = null,
    @SerialName("usually_month_transfer_amount")
    val usuallyMonthTransferAmount: Long? = null,
    @SerialName("transfer_registration_status")
    val transferRegistrationStatus: String? = null,
)
