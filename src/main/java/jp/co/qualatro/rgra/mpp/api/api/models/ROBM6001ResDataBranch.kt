package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM6001 ATM支店一覧取得要求レスポンスATM支店
 */
@Serializable
data class ROBM6001ResDataBranch (

    /**
     * 支店ID
     */
    @SerialName("id")
    val id: String,

    /**
     * 支店名
     */
    @SerialName("branch_name")
    val branchName: String,

    /**
     * カテゴリID
     */
    @SerialName("category_id")
    val categoryId: String,

    /**
     * 窓口があるかどうか
     */
    @SerialName("has_teller")
    val hasTeller: Boolean,

    /**
     * ATMがあるかどうか
     */
    @SerialName("has_atm")
    val hasAtm: Boolean,

    /**
     * 緯度
     */
    @SerialName("latitude")
    val latitude: String,

    /**
     * 経度
     */
    @SerialName("longitude")
    val longitude: String,

    /**
     * 住所
     */
    @SerialName("address")
    val address: String

)
