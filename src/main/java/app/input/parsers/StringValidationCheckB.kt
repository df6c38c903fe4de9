package app.input.parsers

import app.validation.FailureResult
import birthday.Birthday
import birthday.InvalidBirthday

internal class StringValidationCheckB : StringValidationStepB {
    override fun transform(input: String): FailureResult<Birthday, InvalidBirthday> {
        // All checks are left to Birthday.create; the input is passed unchanged.
        return Birthday.create(input)
    }
}
