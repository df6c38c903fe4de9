/*
 * Callback interface with one method, taking no arguments and returning nothing.
 */
package jp.co.qualatro.rgra.mpp.api.ktor.oauth

interface TokenChangeListener {

    fun onTokenChanged()
}
