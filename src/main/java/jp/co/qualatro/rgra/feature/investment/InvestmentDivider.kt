/*
 * Defines list dividers by height and start and end insets in pixels, converted from dp when each
 * constant is created, with one default drawable shared by all.
 */
package jp.co.qualatro.rgra.feature.investment

import util.DimensionUtil.dpToPx
import app.ui.list.Divider

enum class InvestmentDivider(
    override val height: Int,
    override val startInset: Int,
    override val endInset: Int,
    // default divider resource
    override val drawableRes: Int = 2131230920,
) : Divider {
    None(
        height = 0,
        startInset = 0,
        endInset = 0,
    ),
    Common(
        height = dpToPx(1),
        startInset = dpToPx(20),
        endInset = dpToPx(20),
    );
}
