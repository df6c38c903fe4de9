package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.Serializable

/**
 * データ部。
 *
 * @param data データ
 */
@Serializable
data class RGRA4104KeyPairExpiredRes(
    val data: RGRA4104KeyPairExpiredResData
)
