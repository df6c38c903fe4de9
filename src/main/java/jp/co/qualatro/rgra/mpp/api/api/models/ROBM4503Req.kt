/*
 * Defines the serializable request body: a transaction id plus telephone, business phone and
 * optional mobile phone sections.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding accepts a missing mobile_phone_info as null; by default, encoding leaves out a null
 * mobile_phone_info.
 */
@Serializable
data class ROBM4503Req(

    @SerialName("trx_id") val trxId: String,
    @SerialName("telephone_info") val telephoneInfo: ROBM4503ReqTelephoneInfo,
    @SerialName("business_phone_info") val businessPhoneInfo: ROBM4503ReqBusinessPhoneInfo,
    @SerialName("mobile_phone_info") val mobilePhoneInfo: ROBM4503ReqMobilePhoneInfo? = null

)
