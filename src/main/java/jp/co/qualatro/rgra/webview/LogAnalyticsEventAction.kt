/*
 * Sends a web-side event to the activity's analytics under the event's id. The event's optional
 * parameter string is parsed as a JSON object and flattened into a Bundle of string values.
 */
package jp.co.qualatro.rgra.webview

import androidx.core.os.bundleOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class LogAnalyticsEventAction(
  private val activity: WebViewComponentActivity,
) : (WebViewComponentViewModel.WebViewFirebaseEvent) -> Unit {
  override fun invoke(event: WebViewComponentViewModel.WebViewFirebaseEvent) {
    // Each value must be a JSON primitive, and its content is taken as a string: {"a":1,"b":"x"}
    // gives a="1" and b="x". Nested objects or arrays make jsonPrimitive throw, and null
    // parameters give an empty bundle.
    activity.analytics.logEvent(
      event.id,
      bundleOf(
        *event.parameters?.let { parameters ->
          Json.decodeFromString<JsonObject>(parameters).map { entry ->
            entry.key to entry.value.jsonPrimitive.content
          }.toTypedArray()
        } ?: emptyArray()
      )
    )
  }
}
