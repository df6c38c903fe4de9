/*
 * Lists the side effects the web view machine can ask for. LoadFeature and six of the commands in
 * Outcome have a matching event with the same arguments, but no event carries the callback name.
 */
package app.webview2

import app.statemachine.SideEffect
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

/** WebViewMachine の副作用. */
sealed class WebViewEvent : SideEffect {
    object Reset : WebViewEvent()

    data class CheckAndOpenContents(val feature: WebViewFeature) : WebViewEvent()

    data class EventCallApi(val path: String, val jsonBody: String) : WebViewEvent()

    data class EventCallRgraApi(val path: String, val jsonBody: String) : WebViewEvent()

    data class EventSha256Argument(val value: String) : WebViewEvent()

    data class EventSignatureArgument(val value: String) : WebViewEvent()

    data class EventGenerateKeyPair(val token: String) : WebViewEvent()

    data class EventSaveKeyPair(val isSaveKey: Boolean) : WebViewEvent()
}
