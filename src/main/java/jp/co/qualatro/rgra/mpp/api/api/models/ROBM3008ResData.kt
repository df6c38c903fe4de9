/*
 * Response payload: status_of_transaction is required, and appointment_date_error is null unless
 * the JSON supplies that object.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3008ResData(
    @SerialName("status_of_transaction")
    val statusOfTransaction: String,
    @SerialName("appointment_date_error")
    val appointmentDateError: ROBM3008ResDataAppointmentDateError? = null
)
