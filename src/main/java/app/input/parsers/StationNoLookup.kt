/*
 * Parse step from a String to a ValidationResult of MailAddress with MailAddressSingleton as its
 * error type; it redeclares parse with those concrete types.
 */
package app.input.parsers

import app.validation.ValidationResult
import app.mail.MailAddress
import app.mail.MailAddressSingleton

interface StationNoLookup : PhoneNumberUpdateStepBase<String, ValidationResult<MailAddress, MailAddressSingleton>> {
    override fun parse(input: String): ValidationResult<MailAddress, MailAddressSingleton>
}
