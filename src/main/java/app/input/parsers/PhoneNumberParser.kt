/*
 * Checks the area, the station number and the last four digits of a mobile number, pairing each
 * with its part key. If any part is invalid, the result is an InvalidResultMap of part errors. If
 * no part is invalid but some part is empty, a single InvalidLength(11) error is returned under
 * the MobilePhoneNumber key. The number is built only when all three parts pass.
 */
package app.input.parsers

import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.InvalidResultMap
import app.validation.ResultCollection
import app.validation.ValidResult
import phone.MobilePhoneNumber
import phone.PhoneNumberError

internal class PhoneNumberParser : PhoneNumberConverter {
    override fun parse(input: MobilePhoneNumber.MobileInputModel): ResultCollection<MobilePhoneNumber, PhoneNumberError, PhoneNumberError> {
        // The station check receives the whole input model rather than a single field.
        val failureProgressComponents = listOf(
            MobilePhoneNumber.MobileArea to MobilePhoneNumber.MobileArea.validate(input.area),
            MobilePhoneNumber.MobileStationNo to MobilePhoneNumber.MobileStationNo.validate(input),
            MobilePhoneNumber.MobileNumber to when {
                // An empty last part is not an error by itself; it becomes the whole-number length
                // error later, unless another part is invalid.
                input.number.isEmpty() -> EmptyValidationResult

                // For example, "123" fails fourDigits and gives InvalidLength(4).
                MobilePhoneNumber.MobileNumber.fourDigits.matches(input.number) -> ValidResult(
                    MobilePhoneNumber.MobileNumber(input.number),
                )

                else -> InvalidResult(PhoneNumberError.InvalidLength(4), false)
            },
        )

        // Invalid parts take precedence, so an invalid area together with an empty number reports
        // only the area error.
        return if (failureProgressComponents.any { it.second is InvalidResult<*> }) {
            failureProgressComponents.mapNotNull { (key, result) ->
                (result as? InvalidResult<*>)?.let { invalid ->
                    (invalid.error as? PhoneNumberError)?.let { key to InvalidResult(it, invalid.isImmediate) }
                }
            }.toMap().let(::InvalidResultMap)
        } else if (failureProgressComponents.any { it.second is EmptyValidationResult }) {
            // A partly entered number is reported as a length error for the whole number
            listOf(
                MobilePhoneNumber to InvalidResult(
                    PhoneNumberError.InvalidLength(11),
                    false,
                ),
            ).mapNotNull { (key, result) ->
                (result.error as? PhoneNumberError.InvalidLength)?.let { key to InvalidResult(it, result.isImmediate) }
            }.toMap().let(::InvalidResultMap)
        } else {
            // The destructuring follows the list order: area, station, number.
            val (area, station, number) = failureProgressComponents.map { (_, result) -> (result as ValidResult<*>).value }

            ValidResult(
                MobilePhoneNumber(area as MobilePhoneNumber.MobileArea, station as MobilePhoneNumber.MobileStationNo, number as MobilePhoneNumber.MobileNumber)
            )
        }
    }
}
