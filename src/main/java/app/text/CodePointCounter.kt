/*
 * Counts the user-visible characters in a string, leaving the counting strategy to
 * implementations.
 */
package app.text

interface CodePointCounter {

    fun countGraphemes(s: String): Int
}
