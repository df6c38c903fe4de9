/*
 * Defines two list dividers that share a 1dp line height and one drawable; SavingCardDivider
 * starts 20dp in from the start edge, while TitleDivider spans the full width.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import app.ui.list.Divider
import jp.co.qualatro.rgra.R
import util.DimensionUtil

object SavingCardDivider : Divider {
    /**
     * Pixel sizes are converted once, when the object is first used, and every getter returns the
     * stored value.
     */
    private val heightPx = DimensionUtil.dpToPx(1)
    override val height: Int get() = heightPx
    private val startInsetPx = DimensionUtil.dpToPx(20)
    override val startInset: Int get() = startInsetPx
    override val endInset: Int get() = 0
    override val drawableRes: Int get() = R.drawable.normal_list_decoration
}

/** Under the add row at the list's end: full width. */
object TitleDivider : Divider {
    private val heightPx = DimensionUtil.dpToPx(1)
    override val height: Int get() = heightPx
    override val startInset: Int get() = 0
    override val endInset: Int get() = 0
    override val drawableRes: Int get() = R.drawable.normal_list_decoration
}
