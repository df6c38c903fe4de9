/*
 * Adds CommonResponseValidator's checks to a call validator, then commonHandleResponseException.
 * HttpClientConfigurer applies it to the OAuth client.
 */
package app.di.network

import io.ktor.client.plugins.HttpCallValidator
import app.ktor.plugins.CommonResponseValidator
import app.ktor.plugins.commonHandleResponseException

val ResponseValidatorConfigurer: (HttpCallValidator.Config) -> Unit
    get() =
        { b ->
            CommonResponseValidator.validate(b)
            b.commonHandleResponseException()
        }
