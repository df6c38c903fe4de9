/*
 * Declares two suspending calls, each taking a path and a body string and returning a
 * WebViewApiEntity.
 */
package app.webview.api

import app.webview.api2.WebViewApiEntity

interface WebViewApi {
    suspend fun nativeCallBFFAPI(path: String, body: String): WebViewApiEntity
    suspend fun nativeRGRAAPI(path: String, body: String): WebViewApiEntity
}
