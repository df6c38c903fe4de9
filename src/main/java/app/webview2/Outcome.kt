/*
 * Lists the inputs of the web view machine: the load steps for a feature, the commands a page
 * sends, the API responses that come back, a fatal error, and the two ends, Done and Terminate.
 * ResponseSucceeded and ResponseFailed each hold a WebViewApiResponse in a property named
 * callback. FatalErrorFailed carries a BaseApiException, while LoadFailed takes the wider
 * BaseThrowable.
 */
package app.webview2

import app.api.errors.BaseApiException
import app.api.errors.BaseThrowable
import jp.co.qualatro.rgra.mpp.domain.WebViewApiResponse
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature

/** WebViewMachine への入力. */
sealed class Outcome {

    /** ページの読み込み. */
    sealed class Load : Outcome() {
        data class LoadFeature(val feature: WebViewFeature) : Load()

        data class LoadSucceeded(val constantsJson: String, val webViewUrl: String) : Load()

        data class LoadFailed(val throwable: BaseThrowable) : Load()
    }

    /** ページからの要求; callback は結果を受け取るスクリプト関数名. */
    sealed class Command : Outcome() {
        /**
         * Every command overrides this, so a handler can reply to the page without first matching
         * on the command's kind.
         */
        abstract val callback: String

        data class CallApiCommand(val path: String, val jsonBody: String, override val callback: String) : Command()

        data class CallRgraApiCommand(val path: String, val jsonBody: String, override val callback: String) : Command()

        data class Sha256Command(val value: String, override val callback: String) : Command()

        data class SignatureCommand(val value: String, override val callback: String) : Command()

        data class GenerateKeyPairCommand(val token: String, override val callback: String) : Command()

        data class SaveKeyPairCommand(val isSaveKey: Boolean, override val callback: String) : Command()

        data class RequireUuidCommand(override val callback: String) : Command()
    }

    data class ResponseSucceeded(val callback: WebViewApiResponse) : Outcome()

    data class ResponseFailed(val callback: WebViewApiResponse) : Outcome()

    data class FatalErrorFailed(val throwable: BaseApiException) : Outcome()

    /** 結果をページへ返した. */
    object Done : Outcome()

    /** ページを閉じる. */
    object Terminate : Outcome()
}
