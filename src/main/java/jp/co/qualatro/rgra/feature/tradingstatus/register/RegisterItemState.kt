/*
 * Describes a list row's state: its register model, a non-null divider and a refresh hook.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import app.ui.list.Dividable
import app.ui.list.Divider

interface RegisterItemState : Dividable {

    val model: RegisterModel

    override val divider: Divider

    /**
     * モデルをリスナへ通知する。
     */
    fun refresh()
}
