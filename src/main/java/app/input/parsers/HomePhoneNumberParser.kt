package app.input.parsers

import app.validation.ParseResult
import phone.HomePhoneNumber
import phone.PhoneNumberError

/**
 * A step that parses the three-part home number input into one HomePhoneNumber.
 */
interface HomePhoneNumberParser : PhoneNumberUpdateStepBase<HomePhoneNumber.InputModel, ParseResult<HomePhoneNumber, PhoneNumberError, Any>>
