package app.di.network

import app.ktor.plugins.CommonResponseValidator
import app.ktor.plugins.webViewMobileHandleResponseException
import io.ktor.client.plugins.HttpCallValidator

/**
 * Shares CommonResponseValidator with the OAuth client but swaps in
 * webViewMobileHandleResponseException.
 */
val WebViewResponseValidatorConfigurer: (HttpCallValidator.Config) -> Unit
    get() =
        { b ->
            CommonResponseValidator.validate(b)
            b.webViewMobileHandleResponseException()
        }
