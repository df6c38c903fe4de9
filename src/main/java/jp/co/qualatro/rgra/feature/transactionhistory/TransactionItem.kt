package jp.co.qualatro.rgra.feature.transactionhistory

import android.view.View
import androidx.viewbinding.ViewBinding as BindingBase
import app.dialog.ArgumentsHolder
import app.transactionhistory.binding.TransactionItemBinding
import app.ui.list.Dividable
import app.ui.list.Divider

/**
 * The model's hashCode is passed to ArgumentsHolder, so equal models pass the same value.
 */
class TransactionItem(private val item: TransactionHistoryItemModel) : ArgumentsHolder(item.hashCode()), Dividable {

    override fun BindingBase.bindItem(position: Int) {
        // Throws ClassCastException if the binding is not a TransactionItemBinding.
        val viewHistoryBinding = this as TransactionItemBinding
        viewHistoryBinding.item = item
        viewHistoryBinding.executePendingBindings()
    }

    override val divider: Divider
        get() = item.divider
    override val arguments: Array<Any?>?
        get() = item.run {
            // Holds only title, date, amount and currency; the divider is not part of arguments.
            arrayOf<Any?>(
                    title,
                    date,
                    amount,
                    currency)
        }

    override val layoutId: Int = R.layout.transaction_item

    override fun createBinding(view: View): BindingBase {
        return TransactionItemBinding.bind(view)
    }

}
