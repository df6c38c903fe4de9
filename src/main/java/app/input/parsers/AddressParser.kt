/*
 * Declares the address parsing step: it takes a NewAddress.InputModel and yields a NewAddress or
 * per-field ValidationResult errors.
 */
package app.input.parsers

import app.address.NewAddress
import app.address.ValidationResult
import app.validation.ResultCollection

internal interface AddressParser :
    PhoneNumberUpdateStepBase<NewAddress.InputModel, ResultCollection<NewAddress, ValidationResult, ValidationResult>> {
    override fun parse(input: NewAddress.InputModel): ResultCollection<NewAddress, ValidationResult, ValidationResult>
}
