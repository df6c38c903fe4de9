/*
 * Nested appointment date error object in the response payload; all four fields are required
 * strings, so decoding fails when any key is missing.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3008ResDataAppointmentDateError(
    @SerialName("appointment_date")
    val appointmentDate: String,
    @SerialName("aba_inheriting_info")
    val abaInheritingInfo: String,
    @SerialName("confirmation_dialog_title")
    val confirmationDialogTitle: String,
    @SerialName("confirmation_dialog_text")
    val confirmationDialogText: String
)
