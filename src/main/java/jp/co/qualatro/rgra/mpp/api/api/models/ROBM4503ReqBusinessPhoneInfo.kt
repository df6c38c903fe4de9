/*
 * Holds business phone data as a delete flag plus optional area, station and number strings under
 * snake_case keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only delete_flg must be present when decoding; the three number parts become null when absent.
 */
@Serializable
data class ROBM4503ReqBusinessPhoneInfo(

    @SerialName("delete_flg") val deleteFlg: Boolean,
    @SerialName("business_phone_area") val businessPhoneArea: String? = null,
    @SerialName("business_phone_station_no") val businessPhoneStationNo: String? = null,
    @SerialName("business_phone_no") val businessPhoneNo: String? = null

)
