/*
 * Validates a business phone number entered as three parts (area, station number and number) and
 * returns either a BusinessPhoneNumber or an InvalidResultMap of errors. The area is classified
 * first as mobile, 0800 or landline, and that classification picks the rule for the station number
 * and for the total length. Field errors take priority over blanks: any invalid field returns a
 * map keyed by field, otherwise any blank field returns one whole-number length error. Only when
 * all three fields are valid is the summed length checked. The immediate flag of each
 * InvalidResult is carried through unchanged.
 */
package app.input.parsers

import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.InvalidResultMap
import app.validation.ResultCollection
import app.validation.ValidResult
import app.validation.ValidationResult
import phone.BusinessPhoneNumber
import phone.HomePhoneNumber
import phone.MobilePhoneNumber
import phone.NumberValidationError
import phone.PhoneNumberError

class BusinessPhoneNumberParser : PhoneNoTypeStep {
    override fun parse(input: BusinessPhoneNumber.InputModel): ResultCollection<BusinessPhoneNumber, NumberValidationError, NumberValidationError> {
        val areaText = input.area

        // The area code decides whether the number is a mobile, toll-free or landline number
        val typeResult: FailureResult<BusinessPhoneNumber.PhoneInput, NumberValidationError> = when {
            // An empty area leaves the type null, so a later blank-field error reports
            // InvalidLengthRange(10, 11) rather than one fixed length.
            areaText.isEmpty() -> EmptyValidationResult
            // The mobile test runs before the 0800 comparison and the landline validation, so an
            // area accepted as mobile is never treated as 0800 or landline.
            MobilePhoneNumber.MobileArea.validate(areaText) is ValidResult -> ValidResult(BusinessPhoneNumber.PhoneInput.Mobile(areaText))
            // This is an exact string match, so only the literal text "0800" selects the toll-free
            // rules.
            areaText == "0800" -> ValidResult(BusinessPhoneNumber.PhoneInput.Area0800(areaText))
            else -> when (val homeAreaResult = HomePhoneNumber.Area.validate(areaText)) {
                is EmptyValidationResult -> EmptyValidationResult
                is ValidResult -> ValidResult(BusinessPhoneNumber.PhoneInput.Home(areaText))
                // InvalidFormat (fatal) or InvalidLengthRange(2, 5), as the landline area gives them.
                is InvalidResult -> homeAreaResult
            }
        }

        // Type is null whenever the area is empty or invalid; the blank-field branch and the final
        // length check both depend on it.
        val type = if (typeResult is ValidResult) typeResult.value else null

        // The area result re-wraps the classified raw text as BusinessPhoneNumber.Area, and passes
        // Empty and Invalid through, so an area error always comes from the landline area
        // validation.
        val areaResult: ValidationResult<BusinessPhoneNumber.Area, NumberValidationError> = when (typeResult) {
            is EmptyValidationResult -> EmptyValidationResult
            is InvalidResult -> typeResult
            is ValidResult -> ValidResult(BusinessPhoneNumber.Area(typeResult.value.input))
        }

        val stationNoText = input.stationNo
        // The station number rule depends on the area type, and the mobile validation is given the
        // area text as well as the station text.
        val stationNoResult: ValidationResult<BusinessPhoneNumber.StationNo, NumberValidationError> =
            when (val stationNoType = typeResult) {
                is ValidResult -> when (val validType = stationNoType.value) {
                    is BusinessPhoneNumber.PhoneInput.Mobile -> when (
                        val mobileResult = MobilePhoneNumber.MobileStationNo.validate(
                            MobilePhoneNumber.MobileInputModel(validType.input, stationNoText),
                        )
                    ) {
                        is EmptyValidationResult -> EmptyValidationResult
                        is ValidResult -> ValidResult(BusinessPhoneNumber.StationNo(stationNoText))
                        is InvalidResult -> when (val error = mobileResult.error) {
                            is PhoneNumberError.InvalidDigitPrefix ->
                                InvalidResult(NumberValidationError.InvalidDigitPrefix(error.invalidDigitPrefix), true)
                            is PhoneNumberError.InvalidLength ->
                                InvalidResult(NumberValidationError.InvalidLength(error.validLength), false)
                            // "0000" after a mobile area.
                            else -> InvalidResult(NumberValidationError.InvalidFormat, true)
                        }
                    }

                    is BusinessPhoneNumber.PhoneInput.Home -> when (val landlineResult = HomePhoneNumber.StationNo.validate(stationNoText)) {
                        is EmptyValidationResult -> EmptyValidationResult
                        is ValidResult -> ValidResult(BusinessPhoneNumber.StationNo(stationNoText))
                        // InvalidDigitPrefix(0) (fatal) or InvalidLengthRange(1, 4).
                        is InvalidResult -> landlineResult
                    }

                    is BusinessPhoneNumber.PhoneInput.Area0800 -> {
                        // For 0800 only the length is tested here, and it must be exactly 3.
                        val length = stationNoText.length
                        when (length) {
                            0 -> EmptyValidationResult
                            3 -> ValidResult(BusinessPhoneNumber.StationNo(stationNoText))
                            else -> InvalidResult(NumberValidationError.InvalidLength(3), length !in 0..3)
                        }
                    }
                }

                is EmptyValidationResult, is InvalidResult -> when {
                    // With an empty or invalid area, the station number is still checked on its
                    // own with the generic pattern, so its error can be shown beside the area
                    // error.
                    stationNoText.isEmpty() -> EmptyValidationResult
                    !BusinessPhoneNumber.StationNo.pattern.matches(stationNoText) ->
                        InvalidResult(NumberValidationError.InvalidLengthRange(1, 4), false)
                    else -> ValidResult(BusinessPhoneNumber.StationNo(stationNoText))
                }
            }

        val noText = input.number
        // The number field uses one pattern for every area type, and a mismatch reports
        // InvalidLength(4) that is not immediate.
        val noResult: ValidationResult<BusinessPhoneNumber.No, NumberValidationError> = when {
            noText.isEmpty() -> EmptyValidationResult
            BusinessPhoneNumber.No.pattern.matches(noText) -> ValidResult(BusinessPhoneNumber.No(noText))
            else -> InvalidResult(NumberValidationError.InvalidLength(4), false)
        }

        // The companion objects serve as error-map keys; the order Area, StationNo, No must match
        // the destructuring further down.
        val parsed = listOf(
            BusinessPhoneNumber.Area to areaResult,
            BusinessPhoneNumber.StationNo to stationNoResult,
            BusinessPhoneNumber.No to noResult,
        )

        // Only fields that failed appear in the map, and an invalid result whose error is not a
        // NumberValidationError is dropped by mapNotNull.
        if (parsed.any { it.second is InvalidResult<*> }) {
            return InvalidResultMap(
                parsed.mapNotNull { (key, result) ->
                    (result as? InvalidResult<*>)?.let { invalid ->
                        (invalid.error as? NumberValidationError)?.let { key to InvalidResult(it, invalid.isImmediate) }
                    }
                }.toMap(),
            )
        }

        if (parsed.any { it.second is EmptyValidationResult }) {
            // Blanks are reported once under the BusinessPhoneNumber key; for example, area "03"
            // classified as landline with an empty number gives InvalidLength(10).
            val error = when (type) {
                is BusinessPhoneNumber.PhoneInput.Mobile -> NumberValidationError.InvalidLength(11)
                is BusinessPhoneNumber.PhoneInput.Home -> NumberValidationError.InvalidLength(10)
                is BusinessPhoneNumber.PhoneInput.Area0800 -> NumberValidationError.InvalidLength(11)
                null -> NumberValidationError.InvalidLengthRange(10, 11)
            }
            return InvalidResultMap(
                listOf(BusinessPhoneNumber to InvalidResult(error, false)).mapNotNull { (key, result) ->
                    (result as? InvalidResult<*>)?.let { invalid ->
                        (invalid.error as? NumberValidationError)?.let { key to InvalidResult(it, invalid.isImmediate) }
                    }
                }.toMap(),
            )
        }

        // Every entry is a ValidResult at this point, because both the invalid case and the blank
        // case have already returned.
        val (areaValue, stationNoValue, noValue) = parsed.map { (it.second as ValidResult<*>).value }
        val area = areaValue as BusinessPhoneNumber.Area
        val stationNo = stationNoValue as BusinessPhoneNumber.StationNo
        val no = noValue as BusinessPhoneNumber.No

        // The total is the sum of the three text lengths; for example, parts of 3, 3 and 4
        // characters give 10, which passes for landline but fails as InvalidLength(11) for mobile.
        val length = listOf(area.value, stationNo.value, no.value).sumOf { it.length }

        // This holds because a ValidResult area only arises from a ValidResult type.
        check(type != null)

        // Mobile and toll-free numbers have 11 digits in total, landline numbers 10
        val lengthError = when (type) {
            is BusinessPhoneNumber.PhoneInput.Mobile -> 11.takeIf { length != it }?.let { NumberValidationError.InvalidLength(it) }
            is BusinessPhoneNumber.PhoneInput.Home -> 10.takeIf { length != it }?.let { NumberValidationError.InvalidLength(it) }
            is BusinessPhoneNumber.PhoneInput.Area0800 -> 11.takeIf { length != it }?.let { NumberValidationError.InvalidLength(it) }
        }

        // A wrong total is reported under the whole-number key and is never immediate.
        if (lengthError != null) {
            return InvalidResultMap(
                listOf(BusinessPhoneNumber to InvalidResult(lengthError, false)).mapNotNull { (key, result) ->
                    (result as? InvalidResult<*>)?.let { invalid ->
                        (invalid.error as? NumberValidationError.InvalidLength)?.let { key to InvalidResult(it, invalid.isImmediate) }
                    }
                }.toMap(),
            )
        }

        return ValidResult(BusinessPhoneNumber(area, stationNo, no))
    }
}
