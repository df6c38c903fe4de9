/*
 * Step that parses a string into an AccountNumber or an AccountNumberFormat error.
 */
package app.input.parsers

import account.AccountNumber
import account.AccountNumberFormat
import app.validation.FailureResult

internal interface StringValidationStep :
    PhoneNumberUpdateStepBase<String, FailureResult<out AccountNumber, out AccountNumberFormat>>
