/*
 * Validates the four address input fields one at a time, pairing each field key with a valid or
 * invalid result in a fixed order. If any field fails, the errors are gathered into an
 * InvalidResultMap keyed by field. Otherwise the four values are unpacked by position and
 * assembled into a NewAddress. Input for which isNonCodeOnly holds returns EmptyValidationResult
 * before any field is checked.
 */
package app.input.parsers

import app.address.NewAddress
import app.address.ValidationResult
import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.InvalidResultMap
import app.validation.ResultCollection
import app.validation.ValidResult

internal class AddressParserImpl : AddressParser {
    override fun parse(input: NewAddress.InputModel): ResultCollection<NewAddress, ValidationResult, ValidationResult> {
        with(NewAddress) {
            // This check runs first, so such input yields EmptyValidationResult even if individual
            // fields would fail.
            if (input.isNonCodeOnly()) {
                return EmptyValidationResult
            }

            // Every branch below ends in either ValidResult or InvalidResult, never
            // EmptyValidationResult, and the success path depends on that. Keep the order
            // Address1, Address2, Address3, NonCode, because the values are destructured by
            // position.
            val failureProgressComponents = listOf(
                NewAddress.Address1 to if (input.address1.isEmpty()) {
                    NewAddress.Address1(input.address1.emptyToNull()).let(::ValidResult)
                } else if (NewAddress.zeroOnlyRegex.matches(input.address1)) {
                    // Text matching zeroOnlyRegex is rejected before the digit-count check runs.
                    InvalidResult(ValidationResult.Valid, false)
                } else if (!NewAddress.Address1.oneOrTwoDigitsRegex.matches(input.address1)) {
                    InvalidResult(ValidationResult.InvalidLengthRange(1, 2), false)
                } else {
                    ValidResult(NewAddress.Address1(input.address1.emptyToNull()))
                },

                NewAddress.Address2 to if (input.address2.isEmpty()) {
                    // Address2 may only be left out when Address3 is empty too
                    if (input.address3.isNotEmpty()) {
                        // For example, an empty address2 with a filled address3 gives Missing
                        // under the Address2 key.
                        InvalidResult(ValidationResult.Missing, false)
                    } else {
                        ValidResult(NewAddress.Address2(input.address2.emptyToNull()))
                    }
                } else if (NewAddress.zeroOnlyRegex.matches(input.address2)) {
                    InvalidResult(ValidationResult.Valid, false)
                } else if (!NewAddress.Address2.fiveDigitsRegex.matches(input.address2)) {
                    // Text that fails fiveDigitsRegex reports the allowed range, 1 to 5.
                    InvalidResult(ValidationResult.InvalidLengthRange(1, 5), false)
                } else {
                    ValidResult(NewAddress.Address2(input.address2.emptyToNull()))
                },

                NewAddress.Address3 to if (input.address3.isEmpty()) {
                    ValidResult(NewAddress.Address3(input.address3.emptyToNull()))
                } else if (NewAddress.zeroOnlyRegex.matches(input.address3)) {
                    InvalidResult(ValidationResult.Valid, false)
                } else if (!NewAddress.Address3.fourDigitsRegex.matches(input.address3)) {
                    // Text that fails fourDigitsRegex reports the allowed range, 1 to 4.
                    InvalidResult(ValidationResult.InvalidLengthRange(1, 4), false)
                } else {
                    ValidResult(NewAddress.Address3(input.address3.emptyToNull()))
                },

                NewAddress.NonCode to if (input.nonCode.isEmpty()) {
                    // An empty NonCode is valid. Bad characters and text failing
                    // leadingInvalidRegex are reported as immediate errors, but a bad length is
                    // not.
                    ValidResult(NewAddress.NonCode(input.nonCode.emptyToNull()))
                } else if (!NewAddress.NonCode.allowedCharsRegex.matches(input.nonCode)) {
                    // The reported prefix is the first character of the whole input, not
                    // necessarily the character that failed.
                    InvalidResult(ValidationResult.InvalidPrefix(input.nonCode.first().toString()), true)
                } else if (!NewAddress.NonCode.leadingInvalidRegex.matches(input.nonCode)) {
                    InvalidResult(ValidationResult.Empty, true)
                } else if (input.nonCode.length in 1..35) {
                    // The input is non-empty here, so only the upper bound matters, and 35
                    // characters still pass.
                    ValidResult(NewAddress.NonCode(input.nonCode.emptyToNull()))
                } else {
                    // For example, a 36-character input lands here with InvalidLengthRange(1, 35).
                    InvalidResult(ValidationResult.InvalidLengthRange(1, 35), false)
                },
            )

            // Valid entries are dropped and only errors that are a ValidationResult are kept, so
            // the map holds just the failing field keys, each with its isImmediate flag.
            return if (failureProgressComponents.any { it.second is InvalidResult<*> }) {
                failureProgressComponents.mapNotNull { (key, result) ->
                    (result as? InvalidResult<*>)?.let { invalid ->
                        (invalid.error as? ValidationResult)?.let { key to InvalidResult(it, invalid.isImmediate) }
                    }
                }.toMap().let(::InvalidResultMap)
            } else {
                // This branch is reached only when no entry is invalid, so every entry is a
                // ValidResult, and the casts below follow the list order.
                val (address1, address2, address3, nonCode) = failureProgressComponents.map { (_, result) -> (result as ValidResult<*>).value }

                ValidResult(
                    NewAddress(
                        address1 as NewAddress.Address1,
                        address2 as NewAddress.Address2,
                        address3 as NewAddress.Address3,
                        nonCode as NewAddress.NonCode,
                    )
                )
            }
        }
    }
}
