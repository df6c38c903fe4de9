package app.di.network

import io.ktor.client.plugins.HttpCallValidator
import app.ktor.plugins.webViewRgraHandleResponseException

/**
 * Hands response validation for the TimeoutDefaults client to webViewRgraHandleResponseException.
 */
object ResponseValidatorConfig : (HttpCallValidator.Config) -> Unit {
    override operator fun invoke(config: HttpCallValidator.Config) {
        config.webViewRgraHandleResponseException()
    }
}
