/*
 * Actions dispatched to the card status machine; most are singletons, while Succeed and Fail carry
 * the outcome of a save.
 */
package app.cardstatus

import kotlinx.coroutines.flow.MutableStateFlow

sealed class CardStatusAction {
    object Initialize : CardStatusAction()

    /**
     * 編集更新しました
     */
    data class Succeed(val isEnabled: Boolean) : CardStatusAction()

    object Cancel : CardStatusAction()

    /**
     * ID付与して何度も更新可能性にする
     */
    object Retry : CardStatusAction() {
        private val counter = MutableStateFlow(0)

        /**
         * Returns the current counter and then increments it, so successive calls yield 0, 1, 2
         * and so on.
         */
        fun nextId(): Int {
            val next = counter.value

            counter.value += 1

            return next
        }
    }

    /**
     * 失敗
     */
    data class Fail(val throwable: Throwable) : CardStatusAction()

    object Dismiss : CardStatusAction()

    object Toggle : CardStatusAction()

    object Submit : CardStatusAction()

    object Refresh : CardStatusAction()
}
