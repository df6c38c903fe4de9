/*
 * Builds a tag from a string by lowercasing it and appending a time-salted substitution of its
 * characters. The last decimal digit of the millisecond clock picks one of ten salts, and each
 * character's position modulo 7 picks a salt character, which selects the substitution table for
 * that character. That digit is inserted after the third substituted character, and the lowercased
 * input forms the front of the result, so one input can give up to ten different tags.
 */
package app.concurrent

object TagEncoder {

    // Символ соли на позиции i % 7 выбирает таблицу подстановки для i-го символа
    private val hexSalts = arrayOf(
        "32c690f", "3367e1a", "5019e44", "e87c6af", "6f7854c",
        "1c5943f", "8b66c49", "09d5c8a", "0ff1915", "5c53cda"
    )

    /**
     * Keyed by the sixteen lowercase hex digits; each inner map covers 0-9, a-f and '-', so any
     * other character, after lowercasing, finds no substitute.
     */
    private val substitutionTables: Map<Char, Map<Char, Char>> = mapOf(
        '0' to mapOf('0' to '2', '1' to 'f', '2' to '9', '3' to '3', '4' to '8', '5' to 'a', '6' to 'b', '7' to '5', '8' to '4', '9' to 'd', 'a' to '1', 'b' to '-', 'c' to 'c', 'd' to '6', 'e' to 'e', 'f' to '7', '-' to '0'),
        '1' to mapOf('0' to '4', '1' to 'a', '2' to '1', '3' to '8', '4' to '-', '5' to '5', '6' to '0', '7' to 'd', '8' to '2', '9' to '9', 'a' to '6', 'b' to 'f', 'c' to '7', 'd' to '3', 'e' to 'e', 'f' to 'c', '-' to 'b'),
        '2' to mapOf('0' to 'f', '1' to '2', '2' to '8', '3' to '5', '4' to 'c', '5' to '7', '6' to '4', '7' to 'e', '8' to 'd', '9' to '9', 'a' to '0', 'b' to '-', 'c' to '6', 'd' to '3', 'e' to '1', 'f' to 'b', '-' to 'a'),
        '3' to mapOf('0' to '-', '1' to '5', '2' to '0', '3' to 'd', '4' to 'e', '5' to '1', '6' to 'f', '7' to '8', '8' to 'c', '9' to '6', 'a' to '9', 'b' to '7', 'c' to '3', 'd' to '4', 'e' to 'b', 'f' to 'a', '-' to '2'),
        '4' to mapOf('0' to '8', '1' to '-', '2' to '1', '3' to '0', '4' to 'f', '5' to '3', '6' to '9', '7' to 'a', '8' to '5', '9' to '2', 'a' to 'e', 'b' to 'd', 'c' to '4', 'd' to '7', 'e' to '6', 'f' to 'c', '-' to 'b'),
        '5' to mapOf('0' to '7', '1' to '2', '2' to '4', '3' to 'a', '4' to 'e', '5' to 'c', '6' to '0', '7' to 'f', '8' to '6', '9' to '8', 'a' to '1', 'b' to '-', 'c' to '9', 'd' to '3', 'e' to 'd', 'f' to '5', '-' to 'b'),
        '6' to mapOf('0' to 'd', '1' to 'f', '2' to '-', '3' to '0', '4' to 'b', '5' to 'a', '6' to '4', '7' to 'c', '8' to '5', '9' to '7', 'a' to '3', 'b' to 'e', 'c' to '6', 'd' to '8', 'e' to '2', 'f' to '9', '-' to '1'),
        '7' to mapOf('0' to '1', '1' to 'a', '2' to 'c', '3' to '0', '4' to 'b', '5' to '8', '6' to 'd', '7' to '2', '8' to '6', '9' to 'f', 'a' to '5', 'b' to '-', 'c' to '3', 'd' to '9', 'e' to '7', 'f' to '4', '-' to 'e'),
        '8' to mapOf('0' to 'e', '1' to '6', '2' to '-', '3' to '8', '4' to '1', '5' to 'f', '6' to '5', '7' to '9', '8' to 'a', '9' to '2', 'a' to '3', 'b' to 'c', 'c' to 'd', 'd' to '7', 'e' to '4', 'f' to '0', '-' to 'b'),
        '9' to mapOf('0' to 'f', '1' to '1', '2' to 'b', '3' to '6', '4' to '2', '5' to '5', '6' to '9', '7' to 'c', '8' to 'e', '9' to '4', 'a' to '0', 'b' to 'a', 'c' to '-', 'd' to '3', 'e' to '7', 'f' to '8', '-' to 'd'),
        'a' to mapOf('0' to '-', '1' to 'b', '2' to '3', '3' to '8', '4' to '5', '5' to '7', '6' to '6', '7' to '9', '8' to 'c', '9' to 'd', 'a' to '0', 'b' to '2', 'c' to '1', 'd' to 'e', 'e' to 'a', 'f' to 'f', '-' to '4'),
        'b' to mapOf('0' to 'a', '1' to 'c', '2' to 'f', '3' to '3', '4' to 'b', '5' to '-', '6' to '7', '7' to '8', '8' to '0', '9' to '5', 'a' to '4', 'b' to 'd', 'c' to '1', 'd' to 'e', 'e' to '6', 'f' to '2', '-' to '9'),
        'c' to mapOf('0' to 'c', '1' to 'b', '2' to '-', '3' to '7', '4' to '3', '5' to '2', '6' to '5', '7' to '9', '8' to '4', '9' to '0', 'a' to '8', 'b' to 'e', 'c' to 'd', 'd' to '1', 'e' to '6', 'f' to 'a', '-' to 'f'),
        'd' to mapOf('0' to '9', '1' to '5', '2' to '2', '3' to '7', '4' to '4', '5' to '1', '6' to '3', '7' to '0', '8' to 'f', '9' to '8', 'a' to 'c', 'b' to 'b', 'c' to '6', 'd' to 'e', 'e' to '-', 'f' to 'a', '-' to 'd'),
        'e' to mapOf('0' to '6', '1' to '5', '2' to '-', '3' to '1', '4' to 'b', '5' to 'd', '6' to 'e', '7' to 'c', '8' to '4', '9' to 'f', 'a' to '8', 'b' to '9', 'c' to '7', 'd' to '0', 'e' to 'a', 'f' to '3', '-' to '2'),
        'f' to mapOf('0' to '4', '1' to 'b', '2' to 'c', '3' to '9', '4' to 'a', '5' to '7', '6' to '-', '7' to '8', '8' to 'd', '9' to 'f', 'a' to '1', 'b' to 'e', 'c' to '5', 'd' to '6', 'e' to '3', 'f' to '0', '-' to '2')
    )

    /**
     * An input that maps to fewer than three characters, such as "ab" or the empty string, makes
     * substring(0, 3) throw StringIndexOutOfBoundsException.
     */
    fun encode(s: String): String {
        // currentTimeMillis is non-negative, so ms is a single digit 0..9 that always indexes
        // within the ten salts; a clock reading ending in 7 selects hexSalts[7].
        val ms = (System.currentTimeMillis() % 10).toInt()
        // lowercase() uses the invariant locale, so "A" to "F" reach the a-f entries whatever the
        // device language.
        val payload = s.lowercase()
        // Each salt is seven hex characters, so salt[i % 7] stays in range and always names an
        // existing table; position 8, for instance, uses salt[1].
        val salt = hexSalts[ms]

        // Символ без подстановки превращается в "null"
        val result = payload.mapIndexed { i, ch ->
            substitutionTables[salt[i % 7]]?.get(ch)
        }.joinToString("").let {
            // Worked length: "ab-12" gives five substituted characters, and ms goes after the
            // third, making six; the returned tag is the five-character payload plus these six,
            // eleven in all.
            it.substring(0, 3) + ms + it.substring(3)
        }

        return payload + result
    }
}
