package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * ROBM6001 店舗/ATM一覧取得要求レスポンス
 */
@Serializable
data class ROBM6001Res (

    /**
     * データ
     */
    val data: ROBM6001ResData

)
