/*
 * Validates a landline number entered as area, station number and number, and returns either a
 * HomePhoneNumber or an InvalidResultMap. The area and the station number use their own validate
 * functions, while the number is checked here against a four-digit pattern. Field errors win over
 * blanks, and any blank field produces one InvalidLength(10) under the HomePhoneNumber key. A
 * complete set is accepted only when the three parts total 10 characters.
 */
package app.input.parsers

import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.InvalidResultMap
import app.validation.ResultCollection
import app.validation.ValidResult
import phone.HomePhoneNumber
import phone.NumberValidationError

class HomePhoneNumberParserImpl : HomePhoneNumberParser {
    override fun parse(input: HomePhoneNumber.InputModel): ResultCollection<HomePhoneNumber, NumberValidationError, NumberValidationError> {

        val number = input.number
        val parsed = listOf(
            HomePhoneNumber.Area to HomePhoneNumber.Area.validate(input.area),
            HomePhoneNumber.StationNo to HomePhoneNumber.StationNo.validate(input.stationNo),
            HomePhoneNumber.Number to when {
                number.isEmpty() -> EmptyValidationResult
                // A number that does not match reports InvalidLength(4), which is not immediate.
                !HomePhoneNumber.Number.fourDigits.matches(number) -> InvalidResult(NumberValidationError.InvalidLength(4), false)
                else -> ValidResult(HomePhoneNumber.Number(number))
            },
        )

        // Errors are keyed by field, and any invalid result whose error is not a
        // NumberValidationError is dropped.
        if (parsed.any { it.second is InvalidResult<*> }) {
            return InvalidResultMap(
                parsed.mapNotNull { (key, result) ->
                    (result as? InvalidResult<*>)?.let { invalid ->
                        (invalid.error as? NumberValidationError)?.let { key to InvalidResult(it, invalid.isImmediate) }
                    }
                }.toMap(),
            )
        }

        // For example, area "03", an empty station number and number "5678" yield a single
        // InvalidLength(10) instead of a field error for the station number.
        return if (parsed.any { it.second is EmptyValidationResult }) {
            InvalidResultMap(
                listOf(
                    HomePhoneNumber to InvalidResult(NumberValidationError.InvalidLength(10), false),
                )
                    .mapNotNull { (key, result) ->
                        (result as? InvalidResult<*>)?.let { invalid ->
                            (invalid.error as? NumberValidationError.InvalidLength)?.let { key to InvalidResult(it, invalid.isImmediate) }
                        }
                    }
                    .toMap(),
            )
        } else {
            // Valid
            val (areaValue, stationNoValue, numberValue) = parsed.map { (it.second as ValidResult<*>).value }
            // The casts rely on every entry being a ValidResult here and on the list order Area,
            // StationNo, Number.
            val area = areaValue as HomePhoneNumber.Area
            val stationNo = stationNoValue as HomePhoneNumber.StationNo
            val no = numberValue as HomePhoneNumber.Number

            val length = listOf(area.value, stationNo.value, no.value).sumOf { it.length }

            // For example, "03" + "1234" + "5678" totals 10 and is accepted, while "045" + "1234"
            // + "5678" totals 11 and is rejected.
            return if (length == 10) {
                ValidResult(
                    HomePhoneNumber(
                        area,
                        stationNo,
                        no,
                    )
                )
            } else {
                InvalidResultMap(
                    listOf(
                        HomePhoneNumber to InvalidResult(NumberValidationError.InvalidLength(10), false),
                    ).mapNotNull { (key, result) ->
                        (result as? InvalidResult<*>)?.let { invalid ->
                            (invalid.error as? NumberValidationError.InvalidLength)?.let { key to InvalidResult(it, invalid.isImmediate) }
                        }
                    }.toMap(),
                )
            }
        }
    }
}
