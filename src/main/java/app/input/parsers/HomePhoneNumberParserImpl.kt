package app.input.parsers

import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.ParseResult
import app.validation.ValidResult
import phone.HomePhoneNumber
import phone.PhoneNumberError

class HomePhoneNumberParserImpl : HomePhoneNumberParser {
    override fun parse(input: HomePhoneNumber.InputModel): ParseResult<HomePhoneNumber, PhoneNumberError, Any> {

        val number = input.number
        // The order Area, StationNo, No must match the destructuring in the valid branch.
        val parsed = listOf(
            HomePhoneNumber.Area to HomePhoneNumber.Area.parse(input.area),
            HomePhoneNumber.StationNo to HomePhoneNumber.StationNo.parse(input.stationNo),
            HomePhoneNumber.No to when {
                number.isEmpty() -> EmptyValidationResult
                // A number part that fails the regex is reported as InvalidLength(4) and is
                // non-fatal.
                !HomePhoneNumber.No.regex.matches(number) -> InvalidResult(PhoneNumberError.InvalidLength(4), false)
                else -> ValidResult(HomePhoneNumber.No(number))
            },
        )

        // Invalid parts take precedence over empty ones. Each one is reported under its own key,
        // with its original fatal flag.
        if (parsed.any { it.second is InvalidResult }) {
            return FailureResult(
                parsed.mapNotNull { (key, result) ->
                    (result as? InvalidResult<*>)?.let { invalid ->
                        (invalid.error as? PhoneNumberError)?.let { key to InvalidResult(it, invalid.isFatal) }
                    }
                }.toMap(),
            )
        }

        // If any part is empty, a single non-fatal InvalidLength(10) is reported for the whole
        // number instead of per-part errors.
        return if (parsed.any { it.second is EmptyValidationResult }) {
            FailureResult(
                listOf(
                    HomePhoneNumber to InvalidResult(PhoneNumberError.InvalidLength(10), false),
                )
                    .mapNotNull { (key, result) ->
                        (result as? InvalidResult<*>)?.let { invalid ->
                            (invalid.error as? PhoneNumberError.InvalidLength)?.let { key to InvalidResult(it, invalid.isFatal) }
                        }
                    }
                    .toMap(),
            )
        } else {
            // Valid
            val (areaValue, stationNoValue, numberValue) = parsed.map { (it.second as ValidResult<*>).value }
            // These casts cannot fail, because only ValidResults remain in this branch.
            val area = areaValue as HomePhoneNumber.Area
            val stationNo = stationNoValue as HomePhoneNumber.StationNo
            val no = numberValue as HomePhoneNumber.No

            val length = listOf(area.value, stationNo.value, no.value).sumOf { it.length }

            // The full number must be exactly 10 characters, for example 2 + 4 + 4. Parts that are
            // each valid can still fail this total.
            return if (length == 10) {
                ValidResult(
                    HomePhoneNumber(
                        area,
                        stationNo,
                        no,
                    )
                )
            } else {
                FailureResult(
                    listOf(
                        HomePhoneNumber to InvalidResult(PhoneNumberError.InvalidLength(10), false),
                    ).mapNotNull { (key, result) ->
                        (result as? InvalidResult<*>)?.let { invalid ->
                            (invalid.error as? PhoneNumberError.InvalidLength)?.let { key to InvalidResult(it, invalid.isFatal) }
                        }
                    }.toMap(),
                )
            }
        }
    }
}
