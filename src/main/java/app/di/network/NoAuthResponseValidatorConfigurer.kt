/*
 * Adds RgraResponseValidator's checks to a call validator, then the shared
 * commonHandleResponseException handler, in that order.
 */
package app.di.network

import io.ktor.client.plugins.HttpCallValidator
import app.ktor.plugins.RgraResponseValidator
import app.ktor.plugins.commonHandleResponseException

val NoAuthResponseValidatorConfigurer: (HttpCallValidator.Config) -> Unit
    get() =
        { b ->
            RgraResponseValidator.validate(b)
            b.commonHandleResponseException()
        }
