package app.input.parsers

import account.AccountNumber
import account.AccountNumberFormat
import app.validation.FailureResult

internal class StringNumberCheck : StringValidationStep {
    override fun parse(input: String): FailureResult<AccountNumber, AccountNumberFormat> {
        // All checks are left to AccountNumber.parse; the input is passed unchanged.
        return AccountNumber.parse(input)
    }
}
