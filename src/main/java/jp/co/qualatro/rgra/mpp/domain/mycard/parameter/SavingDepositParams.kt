/*
 * Holds the savings-goal settings that a card parameter carries. It is serialized under snake_case
 * JSON keys and made parcelable by Parcelize, while the category stays a raw string until it is
 * read.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SavingDepositParams(
    @SerialName("branch_no") val branchNo: String,
    @SerialName("account_no") val accountNo: String,
    @SerialName("goal_amount") val goalAmount: Long,
    @SerialName("saving_goal") val savingGoal: String? = null,
    @SerialName("category") val categoryName: String
) : MyCardParam() {
    /**
     * This property is outside the constructor and has no backing field, so neither the serializer
     * nor Parcelize stores it, and the lookup runs again on every access.
     */
    val category: SavingDepositCategory
        get() = SavingDepositCategory.findBy(categoryName)
}
