/*
 * Declares the PIN code parsing step, from raw text to a PinCode or a PinCodeError.
 */
package app.input.parsers

import app.validation.FailureResult
import pincode.PinCode
import pincode.PinCodeError

interface CodeParser :
    PhoneNumberUpdateStepBase<String, FailureResult<PinCode, PinCodeError>>
