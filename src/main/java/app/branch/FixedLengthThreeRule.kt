/*
 * Validation error rule carrying a required count of three, used for branch numbers.
 */
package app.branch

import app.validation.CountedValidationError

object FixedLengthThreeRule : CountedValidationError {
    override val count: Int = 3
}
