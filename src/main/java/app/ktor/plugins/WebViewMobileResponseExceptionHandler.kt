/*
 * Maps failed HTTP responses to app exceptions inside a Ktor HttpCallValidator config. For a
 * ResponseException, statuses 434, 436, 442, 443 and 444 each decode the body with the shared json
 * into a matching status model. Its msgId, msgTitle and msg are put into a typed exception, which
 * is thrown. Any other status throws WebViewApiException, holding the body text with a status_cd
 * field added. A throwable that is not a ResponseException matches no branch, so nothing is thrown
 * here.
 */
package app.ktor.plugins

import api.json
import api.addJsonField
import app.api.errors.ExpiredAccessTokenUpdatingPublicKeyException
import app.api.errors.ExpiredAuthCodeUpdatingPublicKeyException
import app.api.errors.ExpiredAuthCodeUpdatingTokenException
import app.api.errors.ForceUpdateException
import app.api.errors.LoggedOutException
import app.api.errors.WebViewApiException
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import jp.co.qualatro.rgra.mpp.api.api.models.Status434Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status436Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status442Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status443Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status444Error
import kotlinx.serialization.serializer
import logging.Logger

fun HttpCallValidator.Config.webViewMobileHandleResponseException() {
    // The request argument is unused; only the throwable decides the outcome.
    handleResponseExceptionWithRequest { throwable, _ ->
        when (throwable) {
            is ResponseException -> {
                val response = throwable.response
                when (response.status.value) {
                    434 -> {
                        // If the body does not decode as Status434Error, the serialization error
                        // is thrown instead of ForceUpdateException; the same holds for the other
                        // decoded cases.
                        val msg = json.decodeFromString(serializer<Status434Error>(), response.bodyAsText())
                        throw ForceUpdateException(msg.msgId, msg.msgTitle, msg.msg)
                    }
                    436 -> {
                        val msg = json.decodeFromString(serializer<Status436Error>(), response.bodyAsText())
                        throw LoggedOutException(msg.msgId, msg.msgTitle, msg.msg)
                    }
                    442 -> {
                        val msg = json.decodeFromString(serializer<Status442Error>(), response.bodyAsText())
                        throw ExpiredAuthCodeUpdatingTokenException(msg.msgId, msg.msgTitle, msg.msg)
                    }
                    443 -> {
                        val msg = json.decodeFromString(serializer<Status443Error>(), response.bodyAsText())
                        throw ExpiredAuthCodeUpdatingPublicKeyException(msg.msgId, msg.msgTitle, msg.msg)
                    }
                    444 -> {
                        val msg = json.decodeFromString(serializer<Status444Error>(), response.bodyAsText())
                        throw ExpiredAccessTokenUpdatingPublicKeyException(msg.msgId, msg.msgTitle, msg.msg)
                    }
                    else -> {
                        // This local json shadows the imported json object and holds only the raw
                        // body text.
                        val json = response.bodyAsText()
                        // The status is added as a string, for example "500" for a 500 response.
                        val errorJsonWithCode = json.addJsonField("status_cd", response.status.value.toString())
                        Logger.log("AppWebViewApiImpl : $errorJsonWithCode")
                        throw WebViewApiException(errorJsonWithCode)
                    }
                }
            }
        }
    }
}
