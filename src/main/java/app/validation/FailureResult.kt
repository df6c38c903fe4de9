/*
 * Sealed subtype of ValidationResult, implementable only within this module and package.
 */
package app.validation

sealed interface FailureResult<out V : Dto, out E : Error> : ValidationResult<V, E>
