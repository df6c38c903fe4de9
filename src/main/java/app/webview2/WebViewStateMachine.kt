/*
 * Runs a web view page as a state machine: outcomes dispatched into it are mapped by
 * findSideEffect to WebViewEvent side effects, handleSideEffect runs the matching content-loader
 * or gateway call, and each call's result is dispatched back as a new Outcome. Content loading
 * goes through WebViewContentLoader, while BFF and RGRA API calls, device id lookup, SHA-256,
 * signing and key-pair work go through WebViewApiGateway. The transition graph itself comes
 * entirely from the caller's init block. Failures become LoadFailed, ResponseFailed or
 * FatalErrorFailed outcomes, but CancellationException is always rethrown so coroutine
 * cancellation still propagates.
 */
package app.webview2

import app.api.errors.BaseThrowable
import app.api.errors.ForceUpdateException
import app.api.errors.LoggedOutException
import app.api.errors.WebViewApiException
import app.api.errors.toBaseThrowable
import app.repository.WebViewApiGateway
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import jp.co.qualatro.rgra.mpp.domain.WebViewApiResponse
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import logging.Logger
import webview.WebViewContentLoader
import kotlin.coroutines.cancellation.CancellationException

/**
 * The graph is built once at construction by applying init to a builder seeded with initialState,
 * so all states and transitions are defined by the caller, not by this class.
 */
class WebViewStateMachine(
    private val webViewRepository: WebViewContentLoader,
    private val apiClient: WebViewApiGateway,
    initialState: PageState,
    init: GraphBuilder<PageState, Outcome>.() -> Unit,
) : StateMachine<PageState, Outcome>(
    graph = GraphBuilder<PageState, Outcome>(initialState)
        .apply(init)
        .build(),
) {
    /**
     * Routes each WebViewEvent to its handler; Reset triggers a device id lookup, and any side
     * effect not listed falls into the empty else branch and does nothing.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is WebViewEvent.Reset -> getDeviceId()
            is WebViewEvent.CheckAndOpenContents -> getWebViewContent(sideEffect.feature)
            is WebViewEvent.EventCallApi -> {
                callAPI(sideEffect.path, sideEffect.jsonBody)
            }
            is WebViewEvent.EventCallRgraApi -> {
                callRGRAAPI(sideEffect.path, sideEffect.jsonBody)
            }
            is WebViewEvent.EventSha256Argument -> {
                getSHA256Arg(sideEffect.value)
            }
            is WebViewEvent.EventSignatureArgument -> {
                getSignedArg(sideEffect.value)
            }

            is WebViewEvent.EventGenerateKeyPair -> {
                generateKeyPair(sideEffect.token)
            }

            is WebViewEvent.EventSaveKeyPair -> {
                deleteKeyPairIfNeeded(sideEffect.isSaveKey)
            }

            else -> {}
        }
    }


    /**
     * Destructures the loader's result into two values and dispatches them together as
     * LoadSucceeded; a failure becomes LoadFailed instead of a ResponseFailed.
     */
    private suspend fun getWebViewContent(feature: WebViewFeature) {
        runCatching { webViewRepository.loadContent(feature) }
            .onSuccess { (constantsModel, webViewContent) ->
                dispatch(Outcome.Load.LoadSucceeded(constantsModel, webViewContent))
            }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()
                // Keeps the original error when it already is a BaseThrowable, otherwise converts
                // it, so LoadFailed always carries a BaseThrowable.
                val baseThrowable = throwable as? BaseThrowable ?: throwable.toBaseThrowable()
                dispatch(Outcome.Load.LoadFailed(baseThrowable))
            }
    }

    private suspend fun callAPI(path: String, jsonBody: String) {
        // The full path and request body are written to the log on every call.
        Logger.log("WebViewStateMachine : callAPI(path = $path, jsonBody = $jsonBody)")

        runCatching { apiClient.callBffApi(path, jsonBody) }
            .onSuccess { webViewApiResponse ->
                dispatch(Outcome.ResponseSucceeded(webViewApiResponse))
            }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()

                // A WebViewApiException already holds a JSON body, which is passed on as the
                // failure response; forced update and logout become FatalErrorFailed; any other
                // error gets the fixed defaultErrorResponse.
                val outcome = when (throwable) {
                    is WebViewApiException -> {
                        Outcome.ResponseFailed(WebViewApiResponse(throwable.jsonResponse))
                    }

                    is ForceUpdateException -> {
                        Outcome.FatalErrorFailed(throwable)
                    }

                    is LoggedOutException -> {
                        Outcome.FatalErrorFailed(throwable)
                    }

                    else -> {
                        Outcome.ResponseFailed(defaultErrorResponse)
                    }
                }

                dispatch(outcome)
            }
    }

    /**
     * Same flow and error mapping as callAPI, but sends the request through callRgraApi.
     */
    private suspend fun callRGRAAPI(path: String, jsonBody: String) {
        Logger.log("WebViewStateMachine : callRGRAAPI(path = $path, jsonBody = $jsonBody)")

        runCatching { apiClient.callRgraApi(path, jsonBody) }
            .onSuccess { webViewApiResponse ->
                dispatch(Outcome.ResponseSucceeded(webViewApiResponse))
            }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                throwable.printStackTrace()

                val outcome = when (throwable) {
                    is WebViewApiException -> {
                        Outcome.ResponseFailed(WebViewApiResponse(throwable.jsonResponse))
                    }

                    is ForceUpdateException -> {
                        Outcome.FatalErrorFailed(throwable)
                    }

                    is LoggedOutException -> {
                        Outcome.FatalErrorFailed(throwable)
                    }

                    else -> {
                        Outcome.ResponseFailed(defaultErrorResponse)
                    }
                }

                dispatch(outcome)
            }
    }

    /**
     * Any non-cancellation failure is reduced to defaultErrorResponse; unlike the API calls, the
     * exception is neither printed nor checked for fatal types.
     */
    private suspend fun getDeviceId() {
        runCatching { apiClient.getDeviceId() }
            .onSuccess { device ->
                dispatch(Outcome.ResponseSucceeded(device))
            }
            .onFailure {
                if (it is CancellationException) throw it
                dispatch(Outcome.ResponseFailed(defaultErrorResponse))
            }
    }

    /**
     * Hashing goes through the gateway; the result or the default error is dispatched as an
     * ordinary response outcome.
     */
    private suspend fun getSHA256Arg(value: String) {
        runCatching { apiClient.getSha256(value) }
            .onSuccess { webViewSha256Response ->
                dispatch(Outcome.ResponseSucceeded(webViewSha256Response))
            }
            .onFailure {
                if (it is CancellationException) throw it
                dispatch(Outcome.ResponseFailed(defaultErrorResponse))
            }
    }

    /**
     * Signs the value through the gateway, with the same default-error fallback as getSHA256Arg.
     */
    private suspend fun getSignedArg(value: String) {
        runCatching { apiClient.getSignature(value) }
            .onSuccess { webViewSignatureResponse ->
                dispatch(Outcome.ResponseSucceeded(webViewSignatureResponse))
            }
            .onFailure {
                if (it is CancellationException) throw it
                dispatch(Outcome.ResponseFailed(defaultErrorResponse))
            }
    }

    /**
     * Passes the token to key-pair generation; whatever the gateway returns is dispatched
     * unchanged as ResponseSucceeded.
     */
    private suspend fun generateKeyPair(token: String) {
        runCatching { apiClient.generateKeyPair(token) }
            .onSuccess {
                dispatch(Outcome.ResponseSucceeded(it))
            }
            .onFailure {
                if (it is CancellationException) throw it
                dispatch(Outcome.ResponseFailed(defaultErrorResponse))
            }
    }

    /**
     * The isSaveKey flag goes straight to the gateway, which decides whether to delete; success
     * dispatches its returned value.
     */
    private suspend fun deleteKeyPairIfNeeded(isSaveKey: Boolean) {
        runCatching {
            apiClient.deleteKeyPairIfNeeded(isSaveKey)
        }.onSuccess {
            dispatch(Outcome.ResponseSucceeded(it))
        }.onFailure {
            if (it is CancellationException) throw it
            dispatch(Outcome.ResponseFailed(defaultErrorResponse))
        }
    }

    /**
     * Each Command and LoadFeature outcome maps one-to-one to an event carrying the same fields;
     * RequireUuidCommand maps to Reset, which handleSideEffect turns into getDeviceId.
     */
    override fun Outcome.findSideEffect(prevState: PageState): SideEffect? {
        return when (this) {
            is Outcome.Load.LoadFeature -> {
                WebViewEvent.CheckAndOpenContents(this.feature)
            }

            is Outcome.Command.CallApiCommand -> {
                WebViewEvent.EventCallApi(
                    path = this.path,
                    jsonBody = this.jsonBody,
                )
            }

            is Outcome.Command.CallRgraApiCommand -> {
                WebViewEvent.EventCallRgraApi(
                    path = this.path,
                    jsonBody = this.jsonBody,
                )
            }

            is Outcome.Command.Sha256Command -> {
                WebViewEvent.EventSha256Argument(
                    value = this.value,
                )
            }

            is Outcome.Command.SignatureCommand -> {
                WebViewEvent.EventSignatureArgument(
                    value = this.value,
                )
            }

            is Outcome.Command.GenerateKeyPairCommand -> {
                // The explicit return here gives the same result as the when expression's value
                // used by the other branches.
                return WebViewEvent.EventGenerateKeyPair(this.token)
            }

            is Outcome.Command.SaveKeyPairCommand -> {
                return WebViewEvent.EventSaveKeyPair(this.isSaveKey)
            }

            is Outcome.Command.RequireUuidCommand -> {
                WebViewEvent.Reset
            }

            else -> {
                // other outcomes trigger no side effect
                null
            }
        }
    }

    private companion object {
        /**
         * Fixed fallback body, a JSON object with status_cd set to "-1", used whenever a failure
         * has no response body of its own to forward.
         */
        val defaultErrorResponse = WebViewApiResponse("""{"status_cd":"-1"}""")
    }
}
