/*
 * Shared divider for spec rows: height 1 and insets of 20 at both start and end, each converted
 * through DimensionUtil.toPx.
 */
package selection

import app.ui.list.Divider
import util.DimensionUtil

object DividerStyle : Divider {
    override val height: Int = DimensionUtil.toPx(1)

    override val drawableRes: Int = R.drawable.ic_toggle_button_saving

    override val startInset: Int = DimensionUtil.toPx(20)

    override val endInset: Int = DimensionUtil.toPx(20)
}
