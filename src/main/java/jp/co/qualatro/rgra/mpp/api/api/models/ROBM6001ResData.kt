package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM6001 ATM支店一覧取得要求レスポンスデータ
 */
@Serializable
data class ROBM6001ResData (

    /**
     * 支店リスト
     */
    @SerialName("branch_list")
    val branchList: List<ROBM6001ResDataBranch>? = null,

    /**
     * NextID
     */
    @SerialName("next_id")
    val nextId: String? = null

)
