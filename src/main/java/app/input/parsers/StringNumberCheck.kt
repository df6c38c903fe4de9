package app.input.parsers

import account.AccountNumber
import account.AccountNumberFormat
import app.validation.FailureResult

internal class StringNumberCheck : StringValidationStep {
    override fun transform(input: String): FailureResult<AccountNumber, AccountNumberFormat> {
        // All checks are left to AccountNumber.create; the input is passed unchanged.
        return AccountNumber.create(input)
    }
}
