/*
 * Holds the response payload, mapping each snake_case JSON key to a camelCase property through
 * SerialName.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except totalBorrowingAmount has no default, so decoding fails if its key is
 * absent; totalBorrowingAmount decodes to null when missing. Balances and counts are Long, while
 * currentDatetime and atmPreferentialTreatmentStatus stay unparsed strings.
 */
@Serializable
data class ROBM4001ResData(

    @SerialName("branch_name_kanji")
    val branchNameKanji: String,

    @SerialName("total_assets")
    val totalAssets: Long,

    @SerialName("ordinary_account_total_balance")
    val ordinaryAccountTotalBalance: Long,

    @SerialName("ordinary_account_unit_count")
    val ordinaryAccountUnitCount: Long,

    @SerialName("fixed_account_total_balance")
    val fixedAccountTotalBalance: Long,

    @SerialName("invest_total_balance")
    val investTotalBalance: Long,

    @SerialName("notice_unread_count")
    val noticeUnreadCount: Long,

    @SerialName("current_datetime")
    val currentDatetime: String,

    @SerialName("atm_preferential_treatment_status")
    val atmPreferentialTreatmentStatus: String,

    @SerialName("total_borrowing_amount")
    val totalBorrowingAmount: Long? = null,
)
