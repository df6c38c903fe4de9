/*
 * Divider styles for a selection list: NONE has zero height and no insets, CONTENT is a 1dp line
 * inset 20dp on each side, and both use the default drawable.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import app.ui.list.Divider
import jp.co.qualatro.rgra.feature.top.R
import util.DimensionUtil

enum class RemittanceSelectDivider(
    override val height: Int,
    private val startMargin: Int,
    private val endMargin: Int,
    private val resId: Int = R.drawable.divider_recycler_domestic_agency_bank_select
) : Divider {
    NONE(0, 0, 0),
    CONTENT(
        DimensionUtil.dp(1),
        DimensionUtil.dp(20),
        DimensionUtil.dp(20)
    );

    override val startInset: Int
        get() = startMargin
    override val endInset: Int
        get() = endMargin
    override val drawableRes: Int
        get() = resId
}
