/*
 * Holds one history row's display text, with amount and currency possibly absent, plus its
 * divider.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import app.ui.list.Divider
import app.ui.list.Dividable

data class TransactionHistoryItemModel(
    val amount: String?,
    val date: String,
    val title: String,
    val currency: String?,
    val isExecuted: Boolean,
    override val divider: Divider
) : Dividable
