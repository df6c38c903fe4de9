/*
 * Collects invalid results keyed by ValidationKey and lets callers read one back typed to the
 * key's error type.
 */
package app.validation

data class InvalidResultMap<E1 : Error, out E2 : E1>(
    val resultDict: Map<out ValidationKey<*, *, *>, InvalidResult<E1>>
) : ValidationResult<Nothing, E2>, ResultCollection<Nothing, E1, E2> {

    fun <E3 : E1> getInvalid(key: ValidationKey<*, *, E3>): InvalidResult<E3>? {
        val result = resultDict[key]

        // Returns null for an absent key; generics are erased, so the cast checks only
        // InvalidResult, not its error type.
        return result as? InvalidResult<E3>
    }

    override fun toString() = "Invalids(resultDict=$resultDict)"
}
