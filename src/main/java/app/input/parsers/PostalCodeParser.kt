/*
 * Declares the postal code step, from raw text to a PostCode or a SevenProvider error.
 */
package app.input.parsers

import app.address.PostCode
import app.address.SevenProvider
import app.validation.FailureResult

interface PostalCodeParser : PhoneNumberUpdateStepBase<String, FailureResult<PostCode, SevenProvider>> {
    override fun parse(input: String): FailureResult<PostCode, SevenProvider>
}
