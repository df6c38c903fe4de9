/*
 * Holds a register model for one list row with the common divider, and relays models to the
 * wrapped listener.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import app.ui.list.Divider
import jp.co.qualatro.rgra.feature.tradingstatus.common.SelectableContentDivider

internal class RegisterDelegate(
    override val model: RegisterModel,
    private val delegate: RegisterModelListener,
) : RegisterItemState, RegisterModelListener {

    override val divider: Divider = SelectableContentDivider.Common

    override fun refresh() {
        delegate.onModelChanged(model)
    }

    /**
     * Forwards the model it is given, not the one held in this object.
     */
    override fun onModelChanged(model: RegisterModel) {
        delegate.onModelChanged(model)
    }
}
