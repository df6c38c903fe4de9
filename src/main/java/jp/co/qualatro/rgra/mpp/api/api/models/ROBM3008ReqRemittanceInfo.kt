/*
 * Carries a remittance's amount and fee as Long JSON numbers and its appointment date as an
 * unparsed String.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3008ReqRemittanceInfo(
    @SerialName("remittance_amount")
    val remittanceAmount: Long,
    @SerialName("appointment_date")
    val appointmentDate: String,
    @SerialName("fee_amount")
    val feeAmount: Long
)
