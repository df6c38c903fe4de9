package app.ktor.plugins

import app.errors.ApiErrorException
import app.errors.Status434Exception
import app.errors.Status436Exception
import app.json.addJsonField
import app.json.appJson
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import jp.co.qualatro.rgra.mpp.api.api.models.Status434Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status436Error
import kotlinx.serialization.serializer

/**
 * Turns failed responses into typed exceptions. 434 and 436 bodies are decoded into their own
 * error types, and any other status throws ApiErrorException.
 */
fun HttpCallValidator.Config.webViewRgraHandleResponseException() {
    handleResponseExceptionWithRequest { exception, _ ->
        if (exception !is ResponseException) return@handleResponseExceptionWithRequest
        val response = exception.response
        when (response.status.value) {
            434 -> {
                val json = appJson()
                // A body that does not match Status434Error makes decoding throw a serialization
                // error instead of Status434Exception.
                val error = json.decodeFromString(serializer<Status434Error>(), response.bodyAsText())
                throw Status434Exception(error.code, error.message, error.detail)
            }
            436 -> {
                val json = appJson()
                val error = json.decodeFromString(serializer<Status436Error>(), response.bodyAsText())
                throw Status436Exception(error.code, error.message, error.detail)
            }
            else -> {
                // Any other status: add the status code to the body and fail with it
                val message = addJsonField(response.bodyAsText(), "status_cd", response.status.value.toString())
                Ac.a_2.a.a("AppWebViewApiImpl : $message")
                throw ApiErrorException(message)
            }
        }
    }
}
