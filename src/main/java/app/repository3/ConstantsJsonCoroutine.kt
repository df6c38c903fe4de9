/*
 * Serializes the provider's WebView constants to a JSON object string, with the classDiscriminator
 * key stripped before conversion.
 */
package app.repository3

import jp.co.qualatro.rgra.mpp.domain.webview.constants.WebViewConstants
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * The result keeps every other key; if classDiscriminator is absent, remove changes nothing.
 */
internal suspend fun createConstantsJson(
    json: Json,
    constantsProvider: WebViewContentRepositoryImpl.WebViewDependent,
): String {
    val constants = constantsProvider.constants()

    // The polymorphic type key is not passed on to the WebView.
    return json.encodeToJsonElement<WebViewConstants>(constants).jsonObject
        .toMutableMap()
        .apply { remove("classDiscriminator") }
        .let(::JsonObject)
        .toString()
}
