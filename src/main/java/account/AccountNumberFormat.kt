/*
 * The account-number validation error; its count of 7 equals the length that parse accepts.
 */
package account

import app.validation.CountedValidationError

object AccountNumberFormat : CountedValidationError {

    override val count: Int
        get() = 7
}
