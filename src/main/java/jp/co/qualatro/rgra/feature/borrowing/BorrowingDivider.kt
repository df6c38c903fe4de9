/*
 * Supplies Divider styles for borrowing lists. All of them use the list_divider drawable by
 * default; None has zero size, and Common takes its sizes from dpToPx.
 */
package jp.co.qualatro.rgra.feature.borrowing

import app.ui.list.Divider
import util.DimensionUtil.dpToPx
import jp.co.qualatro.rgra.R

enum class BorrowingDivider(
    override val height: Int,
    override val startInset: Int,
    override val endInset: Int,
    override val drawableRes: Int = R.drawable.list_divider,
) : Divider {
    None(height = 0, startInset = 0, endInset = 0),

    Common(
        height = dpToPx(1),
        startInset = dpToPx(20),
        endInset = dpToPx(20),
    ),
}
