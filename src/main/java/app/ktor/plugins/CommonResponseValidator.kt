/*
 * Turns HTTP status 230 responses into OutdatedPublicKeyException. The response validator decodes
 * the body with the shared json as Status230Res and throws with its data.token. Every other status
 * passes through untouched.
 */
package app.ktor.plugins

import api.json
import app.api.errors.OutdatedPublicKeyException
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.statement.bodyAsText
import jp.co.qualatro.rgra.mpp.api.api.models.Status230Res
import kotlinx.serialization.serializer

object CommonResponseValidator {

    fun validate(cfg: HttpCallValidator.Config) {
        cfg.validateResponse { response ->
            when (response.status.value) {
                230 -> {
                    // A body that does not match Status230Res makes decoding throw a serialization
                    // error instead of the key exception.
                    val message =
                        json.decodeFromString(serializer<Status230Res>(), response.bodyAsText()).data.token
                    throw OutdatedPublicKeyException(message)
                }
            }
        }
    }
}
