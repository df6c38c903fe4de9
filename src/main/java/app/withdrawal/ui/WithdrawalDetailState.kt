/*
 * Immutable per-row state that wraps one withdrawal transaction. Every instance reports the same
 * divider: a 1dp drawable line inset 20dp at both ends.
 */
package app.withdrawal.ui

import app.R
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import app.ui.list.Divider
import app.ui.list.Dividable
import util.DimensionUtil
import widget.binding.StatefulItem

data class WithdrawalDetailState(val detail: TransactionDetail.Withdrawal) : StatefulItem.ItemState, Dividable {

    override val divider: Divider = DEFAULT_STYLE

    companion object {
        /**
         * Built once in the companion, so all rows share one Divider object and its pixel sizes
         * are computed a single time.
         */
        private val DEFAULT_STYLE = object : Divider {
            override val height = DimensionUtil.dpToPx(1)

            override val drawableRes: Int = R.drawable.divider

            override val startInset = DimensionUtil.dpToPx(20)

            override val endInset = DimensionUtil.dpToPx(20)
        }
    }
}
