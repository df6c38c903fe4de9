package app.di.network

import app.ktor.plugins.RgraResponseValidator
import app.ktor.plugins.commonHandleResponseException

/**
 * RgraResponseValidator replaces CommonResponseValidator; the exception handler is shared with the
 * OAuth client.
 */
val NoAuthResponseValidatorConfigurer: (G4.q_2.b_2) -> Unit
    get() =
        { b ->
            RgraResponseValidator.validate(b)
            commonHandleResponseException(b)
        }
