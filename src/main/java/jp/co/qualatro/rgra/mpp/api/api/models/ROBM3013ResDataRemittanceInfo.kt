package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 振込情報
 *
 *
 * @param remittanceAmount 振込金額
 * @param appointmentDate 振込予定日
 * @param feeAmount 振込手数料
 */
@Serializable
data class ROBM3013ResDataRemittanceInfo (

    @SerialName("remittance_amount")
    val remittanceAmount: kotlin.Long,

    @SerialName("appointment_date")
    val appointmentDate: kotlin.String,

    @SerialName("fee_amount")
    val feeAmount: kotlin.Long

)
