package app.di.network

import app.ktor.plugins.CommonResponseValidator
import app.ktor.plugins.WebViewResponseExceptionHandler

/**
 * Shares CommonResponseValidator with the OAuth client but swaps in
 * WebViewResponseExceptionHandler.
 */
val WebViewResponseValidatorConfigurer: (G4.q_2.b_2) -> Unit
    get() =
        { b ->
            CommonResponseValidator.validate(b)
            WebViewResponseExceptionHandler.handleResponseException(b)
        }
