/*
 * Top-left corner point whose latitude and longitude are kept as strings, not numbers.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable data class ROBM6001ReqLatitudeLongitudeInfoLeftTop(
/** 緯度 */
val latitude: String, 
/** 経度 */
val longitude: String, 
)
