package jp.co.qualatro.rgra.feature.transactionhistory

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * Declares no members; all behaviour comes from GroupAdapter.
 */
class TransactionHistoryAdapter : GroupAdapter<GroupieViewHolder>()
