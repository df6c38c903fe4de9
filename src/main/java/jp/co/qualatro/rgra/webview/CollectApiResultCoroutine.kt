package jp.co.qualatro.rgra.webview

import app.dialog.Event
import app.webview2.Outcome
import app.webview2.PageState

// Hands the API result to the page's script, then marks the request as done
internal suspend fun collectApiResult(
    viewModel: WebViewComponentViewModel,
    value: PageState.Content.Request.Result
) {
    // With callback "f" and response body "x", success sends "f(x ,null)" and failure sends "f(null,
    // x)".
    if (value.isSuccess) {
        viewModel.scriptEvents.value =
            Event(value.callback + "(" + value.result.jsonResponse + " ,null)")
    } else {
        viewModel.scriptEvents.value =
            Event(value.callback + "(null, " + value.result.jsonResponse + ")")
    }

    // Done is dispatched after the script event is set, on both paths.
    viewModel.bridge.dispatch(Outcome.Done)
}
