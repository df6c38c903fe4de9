/*
 * Defines the divider styles as a drawable, a pixel height and a start inset: Item is a 1dp line
 * inset 72dp, Group is an 8dp full-width gap, and None draws nothing.
 */
package jp.co.qualatro.rgra.feature.top.mypage

import jp.co.qualatro.rgra.R
import util.DimensionUtil

enum class MyPageDivider(val resId: Int, val height: Int, val startMargin: Int) {
    Item(
        R.drawable.divider,
        height = DimensionUtil.dpToPx(1),
        startMargin = DimensionUtil.dpToPx(72)
    ),
    Group(
        R.drawable.frame_padding_vertical_double,
        height = DimensionUtil.dpToPx(8),
        startMargin = 0
    ),
    None(
        resId = 0,
        height = 0,
        startMargin = 0
    );
}
