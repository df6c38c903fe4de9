package app.storesearch.map

import app.ui.list.Divider
import util.toPx

/**
 * Default divider: height 1, margins 20 each side. Every value is passed through toPx when
 * constructed.
 */
data class StoreSearchContentDivider(
    override val resId: Int = 2131230920,
    override val height: Int = 1.toPx(),
    override val startMargin: Int = 20.toPx(),
    override val endMargin: Int = 20.toPx()
) : Divider
