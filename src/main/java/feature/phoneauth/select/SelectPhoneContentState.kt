/*
 * Holds one SelectPhoneModel as immutable row state. It also supplies the row's divider: a 1dp
 * bottom drawable with no insets, created anew for each state instance.
 */
package feature.phoneauth.select

import app.phoneauth.R
import app.ui.list.Dividable
import app.ui.list.Divider
import util.DimensionUtil
import widget.binding.StatefulItem

data class SelectPhoneContentState(
        val phoneModel: SelectPhoneModel
) : StatefulItem.ItemState,
        Dividable {
    private val itemStyle = ItemStyle()

    override val divider: Divider
        get() = itemStyle

    class ItemStyle : Divider {
        override val height: Int = DimensionUtil.dpToPx(1)
        override val drawableRes: Int = R.drawable.item_divider_bottom
        override val startInset: Int = 0
        override val endInset: Int = 0
    }
}
