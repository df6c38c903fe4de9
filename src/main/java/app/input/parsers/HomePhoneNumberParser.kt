/*
 * Parse step typed from a HomePhoneNumber.InputModel to a ResultCollection of HomePhoneNumber with
 * NumberValidationError errors.
 */
package app.input.parsers

import app.validation.ResultCollection
import phone.HomePhoneNumber
import phone.NumberValidationError

interface HomePhoneNumberParser : PhoneNumberUpdateStepBase<HomePhoneNumber.InputModel, ResultCollection<HomePhoneNumber, NumberValidationError, NumberValidationError>>
