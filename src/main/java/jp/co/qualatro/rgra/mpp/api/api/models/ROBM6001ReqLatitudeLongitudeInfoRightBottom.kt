/*
 * Bottom-right corner point; latitude and longitude stay strings, with no numeric parsing here.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable data class ROBM6001ReqLatitudeLongitudeInfoRightBottom(
/** 緯度 */
val latitude: String, 
/** 経度 */
val longitude: String, 
)
