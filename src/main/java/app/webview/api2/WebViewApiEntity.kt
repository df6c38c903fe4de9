/*
 * Carries a web view API response as its raw JSON string.
 */
package app.webview.api2

data class WebViewApiEntity(
        val jsonResponse: String
)
