package jp.co.qualatro.rgra.feature.borrowing

import app.ui.list.Divider
import app.util.dpToPx
import jp.co.qualatro.rgra.R

enum class BorrowingDivider(
    override val height: Int,
    override val startMargin: Int,
    override val endMargin: Int,
    override val resId: Int = R.drawable.list_divider,
) : Divider {
    /**
     * Zero height and margins, so nothing is drawn, though the same drawable is kept.
     */
    None(height = 0, startMargin = 0, endMargin = 0),

    /**
     * dpToPx runs once when the enum is initialised, so these sizes stay fixed for the process.
     */
    Common(
        height = dpToPx(1),
        startMargin = dpToPx(20),
        endMargin = dpToPx(20),
    ),
}
