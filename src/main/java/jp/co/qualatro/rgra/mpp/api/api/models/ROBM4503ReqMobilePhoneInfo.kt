/*
 * Holds a mobile number split into area, station and number strings.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so decoding fails if any of the three keys is missing.
 */
@Serializable
data class ROBM4503ReqMobilePhoneInfo(

    @SerialName("mobile_phone_area") val mobilePhoneArea: String,
    @SerialName("mobile_phone_station_no") val mobilePhoneStationNo: String,
    @SerialName("mobile_phone_no") val mobilePhoneNo: String

)
