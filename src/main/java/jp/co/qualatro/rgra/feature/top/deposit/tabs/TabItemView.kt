package jp.co.qualatro.rgra.feature.top.deposit.tabs

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import graph.DepositChart
import jp.co.qualatro.rgra.R

/** One month tab of the deposit screen: the month's label, selected while its page is shown. */
class TabItemView(context: Context) : AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
    }

    fun bind(entry: DepositChart.Entry) {
        text = context.getString(R.string.deposit_tab_month, entry.month)
    }

    fun setActive(index: Int, selectedPosition: Int) {
        isSelected = index == selectedPosition
    }
}
