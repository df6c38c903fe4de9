package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM6001 店舗/ＡＴＭ一覧取得要求検索キー情報
 */
@Serializable
data class ROBM6001ReqSearchKeyInfo (

    /**
     * 検索キー
     */
    @SerialName("search_key")
    val searchKey: String,

    /**
     * NextID
     */
    @SerialName("next_id")
    val nextId: String? = null

)
