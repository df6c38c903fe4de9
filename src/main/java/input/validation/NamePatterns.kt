/*
 * Checks names made only of ASCII capital letters, with or without single inner spaces.
 */
package input.validation

object NamePatterns {
    private val UPPER_CASE_PATTERN = "(^[A-Z]+$)".toRegex()
    private val UPPER_SPACE_PATTERN = "(^[A-Z ]+$)".toRegex()
    /**
     * Rejects a leading space, a trailing space or any double space: "AB CD" passes, " AB" and "AB
     * CD" fail.
     */
    private val SPACING_PATTERN = "^(?! )((?! {2}).)*(?<! )$".toRegex()

    fun isValidSpacedUpperName(input: String): Boolean {
        return UPPER_SPACE_PATTERN.matches(input)
                && SPACING_PATTERN.matches(input)
    }

    /**
     * Spaces are not allowed here, and empty input fails.
     */
    fun isUpperCaseName(input: String): Boolean {
        return UPPER_CASE_PATTERN.matches(input)
    }
}
