package app.input.parsers

import app.validation.FailureResult
import birthday.Birthday
import birthday.InvalidBirthday

internal class StringValidationCheckB : StringValidationStepB {
    override fun parse(input: String): FailureResult<Birthday, InvalidBirthday> {
        // All checks are left to Birthday.validate; the input is passed unchanged.
        return Birthday.validate(input)
    }
}
