/*
 * Turns raw input into display strings, with one rule per entry through the abstract format.
 * Numeric entries add grouping in the default locale and return an empty string when no parse
 * succeeds. The separator entries cut the input at fixed positions and join the pieces.
 */
package jp.co.qualatro.rgra.common.util

/**
 * フォーマッター
 * @param allowedCharacters 有効な文字
 */
enum class Formatter(val allowedCharacters: List<Char>) {

    /**
     * 金額フォーマット
     */
    Yen(listOf(',')) {
        // Input is parsed as it is, so text that already has commas, or is beyond the Long range,
        // gives an empty string. Under comma grouping, 1234567 gives 1,234,567.
        override fun format(input: String): String =
            input.toLongOrNull()?.let { num ->
                String.format("%,d", num)
            } ?: ""
    },

    /**
     * 金額フォーマット
     */
    SignedYen(listOf(',', '-')) {
        // A lone minus sign is kept rather than emptied. Any other input that is not a Long gives
        // an empty string.
        override fun format(input: String): String =
            when {
                "-" == input -> "-"
                else -> when (val num = input.toLongOrNull()) {
                    null -> ""
                    else -> String.format("%,d", num)
                }
            }
    },

    /**
     * 外貨フォーマット
     */
    ForeignCurrency(listOf('.', ',')) {
        // Whole numbers show no decimals; any other number is shown as a Double with two decimals,
        // so 12.5 gives 12.50.
        override fun format(input: String): String =
            input.toLongOrNull()?.let { num ->
                String.format("%,d", num)
            } ?: input.toDoubleOrNull()?.let { num ->
                String.format("%,.2f", num)
            } ?: ""
    },

    /**
     * 電話番号等の"000-0000"フォーマット
     */
    Hyphen3_4(listOf('-')) {
        // Puts one hyphen after the third character and leaves the rest whole. 1234567 gives
        // 123-4567, 12345678 gives 123-45678, and inputs of three characters or fewer pass through
        // unchanged.
        override fun format(input: String): String =
            if (3 < input.length) {
                listOf(input.substring(0, 3), input.substring(3, input.length)).joinToString("-")
            } else {
                input
            }
    },

    /**
     * 郵便番号フォーマット
     */
    PostCode(listOf('-')) {
        override fun format(input: String): String =
            Hyphen3_4.format(input)
    },

    /**
     * 日付フォーマット
     */
    Slash4_2_2(listOf('/')) {
        // Takes characters 0–3, 4–5 and 6–7, clipped to the input length, and drops pieces that
        // throw or come out empty. 12345678 gives 1234/56/78, 12345 gives 1234/5, and anything
        // after the eighth character is lost.
        override fun format(input: String): String {
            val substringOrNull = { range: IntRange ->
                runCatching { input.substring(range) }.getOrNull()?.takeIf { it.isNotEmpty() }
            }
            return listOfNotNull(
                substringOrNull(IntRange(0, minOf(3, input.length - 1))),
                substringOrNull(IntRange(4, minOf(5, input.length - 1))),
                substringOrNull(IntRange(6, minOf(7, input.length - 1))),
            ).joinToString("/")
        }
    },

    /**
     * 日付フォーマット
     */
    Period4_2_2(listOf('.')) {
        // Cuts the input the same way as Slash4_2_2, joined with periods.
        override fun format(input: String): String {
            val substringOrNull = { range: IntRange ->
                runCatching { input.substring(range) }.getOrNull()?.takeIf { it.isNotEmpty() }
            }
            return listOfNotNull(
                substringOrNull(IntRange(0, minOf(3, input.length - 1))),
                substringOrNull(IntRange(4, minOf(5, input.length - 1))),
                substringOrNull(IntRange(6, minOf(7, input.length - 1))),
            ).joinToString(".")
        }
    },

    ;

    abstract fun format(input: String): String
}
