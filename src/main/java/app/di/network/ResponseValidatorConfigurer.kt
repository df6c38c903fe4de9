package app.di.network

import app.ktor.plugins.CommonResponseValidator
import app.ktor.plugins.commonHandleResponseException

/**
 * Validation runs before the shared exception handler; the NoAuth variant swaps in
 * RgraResponseValidator.
 */
val ResponseValidatorConfigurer: (G4.q_2.b_2) -> Unit
    get() =
        { b ->
            CommonResponseValidator.validate(b)
            commonHandleResponseException(b)
        }
