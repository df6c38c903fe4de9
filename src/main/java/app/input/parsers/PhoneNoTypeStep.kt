package app.input.parsers

import app.validation.ResultCollection
import phone.BusinessPhoneNumber
import phone.NumberValidationError

/**
 * Returns a ResultCollection, so several NumberValidationError values can be reported together.
 */
interface PhoneNoTypeStep :
    PhoneNumberUpdateStepBase<BusinessPhoneNumber.InputModel, ResultCollection<BusinessPhoneNumber, NumberValidationError, NumberValidationError>>
