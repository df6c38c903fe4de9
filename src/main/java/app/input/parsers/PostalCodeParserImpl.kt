/*
 * Checks postal code text: empty input gives EmptyValidationResult, and anything not both seven
 * characters long and matching PostCode.regex gives an invalid result. All other input gives a
 * PostCode.
 */
package app.input.parsers

import app.address.PostCode
import app.address.SevenProvider
import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.ValidResult

internal class PostalCodeParserImpl : PostalCodeParser {
    override fun parse(input: String): FailureResult<PostCode, SevenProvider> {
        return if (input.isEmpty()) {
            EmptyValidationResult
        } else if (input.length != 7 || !PostCode.regex.matches(input)) {
            InvalidResult(SevenProvider, false)
        } else {
            ValidResult(PostCode(
                input
            ))
        }
    }

}
