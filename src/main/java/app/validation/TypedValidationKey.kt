/*
 * Validation key adding an ERROR parameter bounded by its FAILURE type.
 */
package app.validation

interface TypedValidationKey<INPUT : Any, out VALUE : Dto, out FAILURE : Error, ERROR : FAILURE> :
    ValidationKey<INPUT, VALUE, FAILURE>
