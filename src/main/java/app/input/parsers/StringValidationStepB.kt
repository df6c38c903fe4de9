/*
 * Step that parses a string into a Birthday or an InvalidBirthday error.
 */
package app.input.parsers

import app.validation.FailureResult
import birthday.Birthday
import birthday.InvalidBirthday

interface StringValidationStepB :
    PhoneNumberUpdateStepBase<String, FailureResult<out Birthday, out InvalidBirthday>>
