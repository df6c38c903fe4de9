/*
 * Parses numbers after stripping unwanted characters, and splits a string into one string per
 * Unicode code point.
 */
package app.async2

/**
 * Like [toLongOrNull] but ignores non-numbers in [this].
 */
fun String.toDigitsLong(): Long? = filter(Character::isDigit).toLongOrNull()


/**
 * Like [toLongOrNull] but also except for "-" and "+".
 */
fun String.toSignedLongOrNull() =
    filter { it.isDigit() || it == '-' || it == '+' }.toLongOrNull()

fun String.codePoints(): Iterator<String> =
    CodePointIterator(text = this)

private class CodePointIterator(text: String) : Iterator<String> {

    private var index = 0
    private val codePointArray: IntArray
    private var offset = 0

    init {
        // For "a" followed by a supplementary character there are three chars but two code points,
        // so the array has two entries and offset advances by 1, then 2.
        codePointArray =
            IntArray(text.codePointCount(0, text.length)) {
                text.codePointAt(offset).also {
                    offset += Character.charCount(it)
                }
            }
    }

    override fun hasNext(): Boolean = index < codePointArray.size

    // Builds each string from one code point, so a surrogate pair stays whole.
    override fun next(): String = String(codePointArray, index++, 1)
}
