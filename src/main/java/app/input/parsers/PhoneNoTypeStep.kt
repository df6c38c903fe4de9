package app.input.parsers

import app.validation.ResultCollection
import phone.BusinessPhoneNumber
import phone.ValidationError

/**
 * Returns a ResultCollection, so several ValidationError values can be reported together.
 */
internal interface PhoneNoTypeStep :
    PhoneNumberUpdateStepBase<BusinessPhoneNumber.InputModel, ResultCollection<out BusinessPhoneNumber, out ValidationError, ValidationError>>
