/*
 * Enum of divider styles for selectable content lists, all using one default drawable.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.common

import app.ui.list.Divider
import util.DimensionUtil

enum class SelectableContentDivider(
    override val height: Int,
    private val startMargin: Int,
    private val endMargin: Int,
    private val resId: Int = 2131230920
) : Divider {
    None(0, 0, 0),
    /**
     * Common is a one-dp line inset twenty dp on each side; None has zero height and insets.
     */
    Common(DimensionUtil.dpToPx(1), DimensionUtil.dpToPx(20), DimensionUtil.dpToPx(20));

    override val endInset: Int
        get() = endMargin

    override val drawableRes: Int
        get() = resId

    override val startInset: Int
        get() = startMargin
}
