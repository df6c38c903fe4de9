/*
 * Validates kana name input with a single regex applied to the whole string.
 */
package input.validation

object KanaNamePatterns {

    // 全角・半角の英数字、カナ、空白と一部の記号を1〜80文字まで許可（空白のみは不可）
    private val KANA_PATTERN =
        ("(?!^[\u3000\\s]+$)[(0-9A-Z)(\uff10-\uff19\uff21-\uff3a)(a-z)(\uff41-\uff5a)" +
                "(\u30a1-\u30ef)(\u30f2-\u30f6)(\uff66-\uff9f)(" +
                "\u3000 \u2010\uff0d\u30fc\u2212\uff08\uff09\uff62\uff63\u300c\u300d \uff0c\uffe5 \u2015,\uff0e/\uff0f\uff9e\uff9f)( (\\\\)\uff70\\-.//)]{1,80}").toRegex()

    /**
     * matches() must cover the entire input, so one disallowed character anywhere rejects it. The
     * {1,80} bound means empty input and 81 allowed characters both fail.
     */
    fun isValidKana(input: String): Boolean {
        return KANA_PATTERN.matches(input)
    }
}
