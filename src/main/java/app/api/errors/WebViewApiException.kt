/*
 * Wraps a raw JSON response in a message-less Throwable outside the sealed hierarchy.
 */
package app.api.errors

data class WebViewApiException(val jsonResponse: String) : Throwable()
