/*
 * Singleton CountedValidationError whose count is fixed at 7.
 */
package app.address

import app.validation.CountedValidationError

object SevenProvider : CountedValidationError {
    override val count = 7

}
