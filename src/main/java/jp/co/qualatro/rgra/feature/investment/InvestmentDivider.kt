package jp.co.qualatro.rgra.feature.investment

import dimension.dpToPx
import app.ui.list.Divider

enum class InvestmentDivider(
    override val height: Int,
    override val startMargin: Int,
    override val endMargin: Int,
    // default divider resource
    override val resId: Int = 2131230920,
) : Divider {
    /**
     * None draws nothing, with zero height and no margins.
     */
    None(
        height = 0,
        startMargin = 0,
        endMargin = 0,
    ),
    /**
     * A 1 dp line inset 20 dp at each end, converted once when the enum initialises.
     */
    Common(
        height = dpToPx(1),
        startMargin = dpToPx(20),
        endMargin = dpToPx(20),
    );
}
