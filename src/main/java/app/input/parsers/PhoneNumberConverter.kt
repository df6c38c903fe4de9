/*
 * Declares the mobile phone number step, from a MobileInputModel to a MobilePhoneNumber or
 * PhoneNumberError results.
 */
package app.input.parsers

import app.validation.ResultCollection
import phone.MobilePhoneNumber
import phone.PhoneNumberError

interface PhoneNumberConverter :
    PhoneNumberUpdateStepBase<MobilePhoneNumber.MobileInputModel, ResultCollection<MobilePhoneNumber, PhoneNumberError, PhoneNumberError>>
