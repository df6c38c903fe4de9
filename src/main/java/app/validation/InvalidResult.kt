/*
 * A single failed result holding an error and an isImmediate flag.
 */
package app.validation

data class InvalidResult<out E : Error>(val error: E, val isImmediate: Boolean) :
    ValidationResult<Nothing, E>, FailureResult<Nothing, E> {

    override fun toString() = "Invalid(error=$error, isImmediate=$isImmediate)"
}
