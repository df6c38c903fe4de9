/*
 * Checks a mail address string: empty input gives EmptyValidationResult, a string of at most 256
 * characters that matches MailAddress.getEmailRegex() becomes a MailAddress, and anything else
 * gives an InvalidResult that is not immediate.
 */
package app.input.parsers

import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.ValidationResult
import app.mail.MailAddress
import app.mail.MailAddressSingleton

class StationNoLookupImpl : StationNoLookup {
    override fun parse(input: String): ValidationResult<MailAddress, MailAddressSingleton> =
        if (input.isEmpty()) {
            EmptyValidationResult
        } else if (input.length <= 256 && MailAddress.getEmailRegex().matches(input)) {
            ValidResult(MailAddress(input))
        } else {
            InvalidResult(MailAddressSingleton, false)
        }
}
