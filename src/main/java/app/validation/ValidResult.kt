/*
 * Successful result wrapping a value; its Nothing error type means it holds no error, yet it also
 * implements FailureResult and ResultCollection.
 */
package app.validation

data class ValidResult<out V : Dto>(val value: V) :
    ValidationResult<V, Nothing>, FailureResult<V, Nothing>, ResultCollection<V, Nothing, Nothing> {

    private val emptyMap = mapOf<ValidationKey<*, *, *>, ValidationResult<Nothing, Nothing>>()

    override fun toString() = "Valid(value=$value)"
}
