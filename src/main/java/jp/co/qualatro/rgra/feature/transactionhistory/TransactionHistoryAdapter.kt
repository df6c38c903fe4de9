package jp.co.qualatro.rgra.feature.transactionhistory

import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder

/**
 * Declares no members; all behaviour comes from BaseItemAdapter.
 */
class TransactionHistoryAdapter : BaseItemAdapter<ItemViewHolder>()
