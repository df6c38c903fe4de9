/*
 * Fans a token-change signal out to each registered listener; registering swaps in a new list
 * through the state flow, so a broadcast walks the list as it stood when it started.
 */
package jp.co.qualatro.rgra.mpp.api.ktor.oauth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Token変更イベント管理クラス。
 */
object AuthEventBus : AuthEventRegistry {
    private val listeners = MutableStateFlow<List<TokenChangeListener>>(emptyList())

    /**
     * Token変更イベントのリスナ。
     */
    override fun onTokenChanged() {
        listeners.value.forEach {
            it.onTokenChanged()
        }
    }

    override fun register(listener: TokenChangeListener) {
        listeners.update {
            it + listener
        }
    }
}
