/*
 * Display values for one deposit history row; textColor holds a color resource id.
 */
package app.home.deposit

import androidx.annotation.ColorRes

data class HomeDepositEntryModel(
    val title: String,
    val amount: String,
    val date: String,
    val showTag: Boolean,
    @ColorRes val textColor: Int,
    val showDivider: Boolean
)
