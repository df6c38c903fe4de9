/*
 * Joins listener registration with receiving the change signal itself.
 */
package jp.co.qualatro.rgra.mpp.api.ktor.oauth

interface AuthEventRegistry : TokenChangeListener {
    /**
     * Token変更イベントリスナを登録する。
     */
    fun register(listener: TokenChangeListener)
}
