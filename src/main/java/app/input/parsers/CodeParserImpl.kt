/*
 * Parses PIN code text by delegating to PinCode.parser and returning its result unchanged.
 */
package app.input.parsers

import app.validation.FailureResult
import pincode.PinCode
import pincode.PinCodeError

internal class CodeParserImpl : CodeParser {
    override fun parse(input: String): FailureResult<PinCode, PinCodeError> {
        return PinCode.parser.parse(input)
    }

}
