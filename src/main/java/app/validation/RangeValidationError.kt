/*
 * A validation error exposing integer maximum and minimum values.
 */
package app.validation

interface RangeValidationError : ValidationError {

    val maximum: Int

    val minimum: Int
}
