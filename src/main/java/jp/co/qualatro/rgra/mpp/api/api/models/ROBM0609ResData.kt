/*
 * Holds the decoded ROBM0609 data: the current datetime, an opening-available flag and an optional
 * list of accounts.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only savAccountList has a default, so it becomes null when its key is missing, while the other
 * two keys must be present.
 */
@Serializable
data class ROBM0609ResData(
    /** 現在日時 */
    @SerialName("current_datetime")
    val currentDatetime: String,
    /** 開設可能フラグ */
    @SerialName("opening_available")
    val openingAvailable: Boolean,
    /** 口座リスト（省略可） */
    @SerialName("sav_account_list")
    val savAccountList: List<ROBM0609ResDataSavAccount>? = null,
)
