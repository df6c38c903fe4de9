/*
 * Data-binding list row for one TransactionHistoryItemModel, taking its divider from the model and
 * exposing title, date, amount and currency as its arguments.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import android.view.View
import app.dialog.ArgumentsHolder
import app.transactionhistory.binding.TransactionItemBinding
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R

/**
 * The item id is the model's hashCode widened to Long, so models with equal hash codes share an
 * id.
 */
class TransactionItem(private val item: TransactionHistoryItemModel) : ArgumentsHolder<TransactionItemBinding>(item.hashCode().toLong()), Dividable {

    override fun bindItem(viewHistoryBinding: TransactionItemBinding, position: Int) {
        viewHistoryBinding.setViewModel(item)
        // Applies the new model immediately rather than on the next frame, so a recycled view does
        // not briefly show the previous row.
        viewHistoryBinding.executePendingBindings()
    }

    override val divider: Divider
        get() = item.divider
    override fun getArguments(): Array<Any?> =
        item.run {
            arrayOf<Any?>(
                    title,
                    date,
                    amount,
                    currency)
        }

    override fun getLayoutId(): Int = R.layout.transaction_item

    override fun createBinding(view: View): TransactionItemBinding {
        return TransactionItemBinding.inflate(view)
    }

}
