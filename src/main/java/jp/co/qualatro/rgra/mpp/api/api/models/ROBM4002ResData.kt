package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** ROBM4002 レスポンスデータ */
@Serializable
data class ROBM4002ResData(
    /** 合計残高 */
    @SerialName("total_balance") val totalBalance: Long,
    /** 現在日時 */
    @SerialName("current_datetime") val currentDatetime: String,
    /** 貯蓄口座開設済みフラグ */
    @SerialName("sav_account_open_flag") val savAccountOpenFlag: Boolean,
    /** 定期口座開設済みフラグ */
    @SerialName("fixed_account_open_flag") val fixedAccountOpenFlag: Boolean,
    /** 定期口座一覧 */
    @SerialName("fixed_account_list") val fixedAccountList: List<ROBM4002ResDataFixedAccount>? = null,
    /** 貯蓄口座一覧 */
    @SerialName("sav_account_list") val savAccountList: List<ROBM4002ResDataSavAccount>? = null,
)
