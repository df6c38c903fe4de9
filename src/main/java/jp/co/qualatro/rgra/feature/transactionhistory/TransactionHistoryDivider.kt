/*
 * Provides the two divider styles used between transaction rows: None, with zero height and
 * insets, and Common, one unit tall with 20-unit start and end insets, each converted by toPx.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import util.DimensionUtil.toPx
import app.ui.list.Divider
import jp.co.qualatro.rgra.R

enum class TransactionHistoryDivider(
    _height: Int,
    _startInset: Int,
    _endInset: Int,
    _icon: Int = R.drawable.common_horizontal_divider
) : Divider {
    None(0, 0, 0),
    Common(toPx(1), toPx(20), toPx(20))
    ;

    override val height: Int
    override val drawableRes: Int
    override val startInset: Int
    override val endInset: Int

    /**
     * Copies the constructor arguments into the Divider properties; since the icon defaults, None
     * also carries the common divider drawable but draws at zero height.
     */
    init {
        height = _height
        drawableRes = _icon
        startInset = _startInset
        endInset = _endInset
    }
}
