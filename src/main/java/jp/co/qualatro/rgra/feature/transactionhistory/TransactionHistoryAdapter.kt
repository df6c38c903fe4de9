package jp.co.qualatro.rgra.feature.transactionhistory

import app.group.BaseItemAdapter
import app.group.ItemViewHolder

/**
 * Declares no members; all behaviour comes from BaseItemAdapter.
 */
class TransactionHistoryAdapter : BaseItemAdapter<ItemViewHolder>()
