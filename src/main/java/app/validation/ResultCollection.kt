/*
 * Sealed ValidationResult subtype whose error type E2 must be a subtype of E1.
 */
package app.validation

sealed interface ResultCollection<out V : Dto, out E1 : Error, out E2 : E1> : ValidationResult<V, E2>
