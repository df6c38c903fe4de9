/*
 * Parse step typed from a String to a ValidationResult of CustomerNameKana, with Singleton as its
 * error type.
 */
package app.input.parsers

import app.validation.ValidationResult
import app.customer.CustomerNameKana
import app.customer.Singleton

interface AreaCodeLookup : PhoneNumberUpdateStepBase<String, ValidationResult<CustomerNameKana, Singleton>>
