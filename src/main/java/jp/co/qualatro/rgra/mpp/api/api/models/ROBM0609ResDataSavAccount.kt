/*
 * Holds one savings account entry from serialized data, mapping snake_case keys to properties;
 * unit count and deposit balance are whole numbers.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent.
 */
@Serializable
data class ROBM0609ResDataSavAccount(
    @SerialName("account_branch_no")
    val accountBranchNo: String,
    @SerialName("account_no")
    val accountNo: String,
    @SerialName("unit_count")
    val unitCount: Long,
    @SerialName("deposit_balance")
    val depositBalance: Long
)
