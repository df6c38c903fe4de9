/*
 * Request body carrying an optional area box and optional search key data.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let either key be absent when decoding.
 */
@Serializable data class ROBM6001Req(
/** 緯度経度情報 */
@SerialName("latitude_longitude_info") val latitudeLongitudeInfo: ROBM6001ReqLatitudeLongitudeInfo? = null, 
/** 検索キー情報 */
@SerialName("search_key_info") val searchKeyInfo: ROBM6001ReqSearchKeyInfo? = null, 
)
