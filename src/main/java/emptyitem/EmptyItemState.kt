/*
 * Item state for an empty row, holding only its message text.
 */
package emptyitem

import widget.binding.StatefulItem
import jp.co.qualatro.rgra.common.AppString

data class EmptyItemState(
    val message: AppString
) : StatefulItem.ItemState
