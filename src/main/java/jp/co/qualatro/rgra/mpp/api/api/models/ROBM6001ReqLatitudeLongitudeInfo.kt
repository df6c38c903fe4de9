/*
 * Area given by its top-left and bottom-right corner points.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither corner has a default, so decoding fails if either key is missing.
 */
@Serializable data class ROBM6001ReqLatitudeLongitudeInfo(
/** 左上緯度経度 */
@SerialName("left_top") val leftTop: ROBM6001ReqLatitudeLongitudeInfoLeftTop, 
/** 右下緯度経度 */
@SerialName("right_bottom") val rightBottom: ROBM6001ReqLatitudeLongitudeInfoRightBottom, 
)
