package app.input.parsers

import app.validation.ValidationResult
import app.customer.CustomerNameKana
import customer.CustomerNameKanaError

class AreaCodeLookupImpl : AreaCodeLookup {
    /**
     * Passes the input unchanged to CustomerNameKana.parse.
     */
    override fun parse(input: String): ValidationResult<CustomerNameKana, CustomerNameKanaError> =
        CustomerNameKana.parse(input)
}
