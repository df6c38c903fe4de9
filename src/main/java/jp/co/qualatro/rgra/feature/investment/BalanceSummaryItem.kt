/*
 * Shows a list row with the total balance formatted as yen and the current datetime, and supports
 * partial updates. When Groupie diffs an old row against a new one, getChangePayload packs the new
 * values into the private PayLoad. bind then applies those payloads straight to the views without
 * a full rebind. It falls back to bindItem when no payload arrives.
 */
package jp.co.qualatro.rgra.feature.investment

import android.view.View
import com.xwray.groupie.Item
import app.dialog.ArgumentsHolder
import databinding.BalanceSummaryBinding
import jp.co.qualatro.rgra.common.util.Formatter

class BalanceSummaryItem(
    private val totalBalance: Long,
    private val currentDatetime: String
) : ArgumentsHolder<BalanceSummaryBinding>(layoutId = R.layout.balance_summary) {
    override fun createBinding(view: View): BalanceSummaryBinding {
        return BalanceSummaryBinding.bind(view)
    }

    override fun getArguments(): Array<Any?> = arrayOf(totalBalance, currentDatetime)

    override fun bindItem(holder: BalanceSummaryBinding, position: Int) {
        with(holder) {
            totalBalanceText.text = Formatter.Yen.format(totalBalance.toString())
            setCurrentDatetime(currentDatetime)
        }
    }

    override fun getChangePayload(newItem: Item<*>): Any? {
        var result: Any? = null
        if (newItem is BalanceSummaryItem) {
            // Either field differing yields a payload carrying both new values, and equal fields
            // yield null. The non-short-circuit `or` is harmless here because both sides are plain
            // comparisons.
            if ((totalBalance != newItem.totalBalance) or (currentDatetime != newItem.currentDatetime)) {
                result = PayLoad(
                    totalBalance = newItem.totalBalance,
                    currentDatetime = newItem.currentDatetime
                )
            }
        }
        return result
    }

    override fun bind(
        holder: BalanceSummaryBinding,
        position: Int,
        payloads: MutableList<Any>
    ) {
        with(holder) {
            if (payloads.isEmpty()) {
                bindItem(holder, position)
            } else {
                // Payloads are walked in arrival order, so the last one is applied last and sets
                // the final text.
                for (i in payloads.indices) {
                    val payload = payloads[i]
                    if (payload is PayLoad) {
                        totalBalanceText.text = Formatter.Yen.format(payload.totalBalance.toString())
                        setCurrentDatetime(payload.currentDatetime)
                    }
                }
                // Bindings are flushed once, after all payloads, so the datetime set through the
                // binding variable is applied right away instead of on a later pass.
                executePendingBindings()
            }
        }
    }

    override fun getLayout(): Int = R.layout.balance_summary

    private data class PayLoad(
        val totalBalance: Long,
        val currentDatetime: String
    )
}
