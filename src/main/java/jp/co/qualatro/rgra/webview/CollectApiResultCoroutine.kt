package jp.co.qualatro.rgra.webview

import app.dialog.Event
import app.webview2.Outcome
import app.webview2.PageState

// Hands the API result to the page's script, then marks the request as done
internal suspend fun collectApiResult(
    viewModel: WebViewComponentViewModel,
    value: PageState.Content.Request.Result
) {
    // With webViewUrl "f" and callback "x", success sends "f(x ,null)" and failure sends "f(null,
    // x)".
    if ((value as PageState.Content.Request.Result).isSuccess) {
        viewModel.scriptEvents.value =
            Event(value.webViewUrl + "(" + (value as PageState.Content.Request.Result).result.callback + " ,null)")
    } else {
        viewModel.scriptEvents.value =
            Event(value.webViewUrl + "(null, " + (value as PageState.Content.Request.Result).result.callback + ")")
    }

    val proxyToPayCallbackStateMachine = viewModel.bridgeState
    // Done is dispatched after the script event is set, on both paths.
    proxyToPayCallbackStateMachine.dispatch(Outcome.Done)
}
