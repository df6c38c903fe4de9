/*
 * Lists the inputs that drive the push-status machine; most are plain markers, while Initialize,
 * Fail and Succeed carry the value or error the next state needs.
 */
package app.settings

import kotlinx.coroutines.flow.MutableStateFlow

sealed class PushStatusAction {
    data class Initialize(val isRequired: Boolean) : PushStatusAction()

    object Start : PushStatusAction()

    data class Fail(val throwable: Throwable) : PushStatusAction()

    data class Succeed(val isRequired: Boolean) : PushStatusAction()

    object Retry : PushStatusAction()

    object Enqueue : PushStatusAction() {
        /**
         * Held in a singleton object, so every Enqueue dispatch shares one counter; the first read
         * of next gives 0, the second 1.
         */
        private val counter: MutableStateFlow<Int> = MutableStateFlow(0)

        // Returns the current queue index and advances the counter.
        val next: Int
            get() {
                val current = counter.value
                counter.value += 1
                return current
            }
    }

    object Cancel : PushStatusAction()

    object Complete : PushStatusAction()
}
