package app.di.network

import plaintext.ResponseValidator
import app.ktor.plugins.WebViewRgraExceptionHandler

/**
 * Hands response validation for the TimeoutDefaults client to WebViewRgraExceptionHandler.
 */
object ResponseValidatorConfig : (ResponseValidator.Config) -> Unit {
    override operator fun invoke(config: ResponseValidator.Config) {
        WebViewRgraExceptionHandler.handleWebViewResponseException(config)
    }
}
