/*
 * Sealed root of the validation results, covariant in value and error types.
 */
package app.validation

sealed interface ValidationResult<out V : Dto, out E : Error>
