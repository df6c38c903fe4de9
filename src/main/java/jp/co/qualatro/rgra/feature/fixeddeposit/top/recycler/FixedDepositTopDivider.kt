/*
 * Defines the two divider styles for the fixed-deposit top list. Each is a 1dp line with the
 * shared default drawable; header dividers run edge to edge, while content dividers are inset 20dp
 * on both sides.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top.recycler

import androidx.annotation.DrawableRes
import app.ui.list.Divider
import util.DimensionUtil

/** 定期預金トップページ表示用の Divider */
enum class FixedDepositTopDivider(
    override val height: Int,
    override val startInset: Int,
    override val endInset: Int,
    @DrawableRes override val drawableRes: Int = 2131230920
) : Divider {
    /** ヘッダ用 */
    HEADER(DimensionUtil.dpToPx(1), 0, 0), // no margin

    /** コンテンツ用 */
    CONTENT(DimensionUtil.dpToPx(1), DimensionUtil.dpToPx(20), DimensionUtil.dpToPx(20))
    ;
}
