/*
 * Applies the same status 230 handling as CommonResponseValidator, for the RGRA API. The body is
 * decoded as RGRA4104KeyPairExpiredRes, and its data.token is thrown inside
 * ExpiredRGRAPublicKeyException; other statuses pass.
 */
package app.ktor.plugins

import api.json
import app.api.errors.ExpiredRGRAPublicKeyException
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.statement.bodyAsText
import jp.co.qualatro.rgra.mpp.api.rgraApi.models.RGRA4104KeyPairExpiredRes
import kotlinx.serialization.serializer

object RgraResponseValidator {
    fun validate(cfg: HttpCallValidator.Config) {
        cfg.validateResponse { response ->
            when (response.status.value) {
                230 -> {
                    // A body that fails to decode throws a serialization error rather than the
                    // expiry exception.
                    val message = json
                        .decodeFromString(
                            serializer<RGRA4104KeyPairExpiredRes>(),
                            response.bodyAsText()
                        )
                        .data.token
                    throw ExpiredRGRAPublicKeyException(message)
                }
            }
        }
    }
}
