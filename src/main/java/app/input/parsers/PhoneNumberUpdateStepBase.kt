/*
 * Shared step contract whose transform only delegates to parse, so both calls give the same
 * result.
 */
package app.input.parsers

import app.validation.ValidationResult
import transform.Transformer

interface PhoneNumberUpdateStepBase<I, V : ValidationResult<*, *>> :
    Transformer<I, V> {
    fun parse(input: I): V

    override fun transform(input: I): V = parse(input)
}
