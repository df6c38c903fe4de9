/*
 * Holds one telephone entry for a request body, with kotlinx.serialization mapping each property
 * to a snake_case JSON key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only deleteFlg is required when decoding; any missing telephone part becomes null.
 */
@Serializable
data class ROBM4503ReqTelephoneInfo(
    @SerialName(value = "delete_flg") val deleteFlg: Boolean,
    @SerialName(value = "telephone_area") val telephoneArea: String? = null,
    @SerialName(value = "telephone_station_no") val telephoneStationNo: String? = null,
    @SerialName(value = "telephone_no") val telephoneNo: String? = null
)
