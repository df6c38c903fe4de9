/*
 * Shows a list row with one balance formatted as yen, and supports partial updates. When the
 * balance differs, getChangePayload returns the new balance itself as the payload, and otherwise
 * returns null. bind can then rewrite only the text from those payloads. An empty payload list
 * means a full bind through bindItem.
 */
package jp.co.qualatro.rgra.feature.investment

import android.view.View
import com.xwray.groupie.Item
import app.dialog.ArgumentsHolder
import databinding.TotalBalanceBinding
import jp.co.qualatro.rgra.common.util.Formatter

class TotalBalanceItem(
    private val totalBalance: Long
) : ArgumentsHolder<TotalBalanceBinding>(layoutId = R.layout.total_balance) {
    override fun createBinding(view: View): TotalBalanceBinding {
        return TotalBalanceBinding.bind(view)
    }

    override fun getArguments(): Array<Any?> = arrayOf(totalBalance)

    override fun bindItem(holder: TotalBalanceBinding, position: Int) {
        holder.totalBalanceText.text = Formatter.Yen.format(totalBalance.toString())
    }

    override fun getChangePayload(newItem: Item<*>): Any? {
        var result: Any? = null
        if (newItem is TotalBalanceItem) {
            // For example, 1000 replaced by 2500 yields the payload 2500, while 1000 against 1000
            // yields null and no partial update.
            if (totalBalance != newItem.totalBalance) {
                result = newItem.totalBalance
            }
        }
        return result
    }

    override fun bind(
        holder: TotalBalanceBinding,
        position: Int,
        payloads: MutableList<Any>
    ) {
        with(holder) {
            if (payloads.isEmpty()) {
                bindItem(holder, position)
            } else {
                // Payloads that are not a Long are skipped. Walking from the start leaves
                // the newest payload as the displayed value.
                for (i in payloads.indices) {
                    val payload = payloads[i]
                    if (payload is Long) {
                        totalBalanceText.text = Formatter.Yen.format(payload.toString())
                        // Unlike the balance summary row, bindings are flushed after each matching
                        // payload rather than once at the end.
                        executePendingBindings()
                    }
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.total_balance
}
