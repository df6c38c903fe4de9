/*
 * Item state for one withdrawal category row: it carries the category data and a one-pixel line
 * divider with no insets, which list code reads through Dividable.
 */
package app.analysis.category

import app.ui.list.Divider
import app.ui.list.Dividable
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryInfo
import util.DimensionUtil
import widget.binding.StatefulItem

data class AnalysisCategoryItemState(val categoryInfo: WithdrawalCategoryInfo) : StatefulItem.ItemState, Dividable {

    override val divider: Divider = CategoryItemLayout()

    class CategoryItemLayout : Divider {
        // 1 is converted to pixels once, when the layout object is created.
        override val height: Int = DimensionUtil.toPx(1)

        override val drawableRes: Int
            get() = R.drawable.line_divider

        override val startInset: Int
            get() = 0

        override val endInset: Int
            get() = 0
    }
}
