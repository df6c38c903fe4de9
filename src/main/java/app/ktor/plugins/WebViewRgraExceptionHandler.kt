package app.ktor.plugins

import api.addJsonField
import app.api.errors.ForceUpdateException
import app.api.errors.LoggedOutException
import app.api.errors.WebViewApiException
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import jp.co.qualatro.rgra.mpp.api.api.models.Status434Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status436Error
import kotlinx.serialization.serializer
import logging.Logger

/**
 * Turns failed responses into typed exceptions. 434 and 436 bodies are decoded into their own
 * error types, and any other status throws WebViewApiException.
 */
fun HttpCallValidator.Config.webViewRgraHandleResponseException() {
    handleResponseExceptionWithRequest { exception, _ ->
        if (exception !is ResponseException) return@handleResponseExceptionWithRequest
        val response = exception.response
        when (response.status.value) {
            434 -> {
                val json = api.json
                // A body that does not match Status434Error makes decoding throw a serialization
                // error instead of Status434Exception.
                val error = json.decodeFromString(serializer<Status434Error>(), response.bodyAsText())
                throw ForceUpdateException(error.msgId, error.msgTitle, error.msg)
            }
            436 -> {
                val json = api.json
                val error = json.decodeFromString(serializer<Status436Error>(), response.bodyAsText())
                throw LoggedOutException(error.msgId, error.msgTitle, error.msg)
            }
            else -> {
                // Any other status: add the status code to the body and fail with it
                val message = response.bodyAsText().addJsonField("status_cd", response.status.value.toString())
                Logger.log("AppWebViewApiImpl : $message")
                throw WebViewApiException(message)
            }
        }
    }
}
