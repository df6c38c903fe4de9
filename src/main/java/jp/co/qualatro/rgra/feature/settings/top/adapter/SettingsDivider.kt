/*
 * Supplies the divider styles for settings list rows as enum constants that carry a height, start
 * and end insets and a drawable resource, all read through the Divider interface. Heights and
 * insets are pixel values converted once from dp by DimensionUtil. None has zero height and zero
 * insets.
 */
package jp.co.qualatro.rgra.feature.settings.top.adapter

import app.ui.list.Divider
import util.DimensionUtil

internal enum class SettingsDivider(
    override val height: Int,
    override val startInset: Int,
    override val endInset: Int,
    override val drawableRes: Int = 2131230920,
) : Divider {

    None(
        height = 0,
        startInset = 0,
        endInset = 0,
    ),

    Common(
        height = DimensionUtil.dp(1),
        startInset = DimensionUtil.dp(20),
        endInset = DimensionUtil.dp(0),
    ),

    CommonBGDisable(
        height = DimensionUtil.dp(1),
        startInset = 0,
        endInset = 0,
        drawableRes = 2131230921,
    ),

    Thick(
        height = DimensionUtil.dp(8),
        startInset = 0,
        endInset = 0,
        drawableRes = 2131230918,
    ),

    ThickBGDisable(
        height = DimensionUtil.dp(8),
        startInset = 0,
        endInset = 0,
        drawableRes = 2131230920,
    ),
}
