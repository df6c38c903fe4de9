/*
 * Stateful view model for an empty row exposing a title string.
 */
package emptyitem

import widget.binding.StatefulItem
import jp.co.qualatro.rgra.common.AppString

interface EmptyItemViewModel : StatefulItem<EmptyItemState> {
    val title: AppString
}
