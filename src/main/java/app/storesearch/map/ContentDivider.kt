/*
 * Default divider for branch rows: height 1 and insets 20 on each side, each passed through
 * DimensionUtil.toPx whenever an instance is created.
 */
package app.storesearch.map

import app.ui.list.Divider
import util.DimensionUtil

data class StoreSearchContentDivider(
    override val drawableRes: Int = 2131230920,
    override val height: Int = DimensionUtil.toPx(1),
    override val startInset: Int = DimensionUtil.toPx(20),
    override val endInset: Int = DimensionUtil.toPx(20)
) : Divider
