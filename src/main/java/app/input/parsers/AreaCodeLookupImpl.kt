/*
 * Implements AreaCodeLookup by handing the input string straight to CustomerNameKana.parse and
 * returning its result unchanged.
 */
package app.input.parsers

import app.validation.ValidationResult
import app.customer.CustomerNameKana
import app.customer.Singleton

class AreaCodeLookupImpl : AreaCodeLookup {
    override fun parse(input: String): ValidationResult<CustomerNameKana, Singleton> =
        CustomerNameKana.parse(input)
}
