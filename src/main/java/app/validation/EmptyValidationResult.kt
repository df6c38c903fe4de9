/*
 * Singleton with Nothing type parameters, so it fits any ValidationResult and counts as failure
 * and collection.
 */
package app.validation

object EmptyValidationResult :
    ValidationResult<Nothing, Nothing>, FailureResult<Nothing, Nothing>, ResultCollection<Nothing, Nothing, Nothing> {

    private val emptyMap = mapOf<ValidationKey<*, *, *>, ValidationResult<Nothing, Nothing>>()
}
