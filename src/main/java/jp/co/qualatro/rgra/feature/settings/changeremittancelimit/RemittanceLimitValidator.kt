/*
 * Turns the typed limit text into an InputState. It passes the parsed amount and four range and
 * step rules to RuleEvaluator.firstMatch, and falls back to a non-error InputState when that
 * returns null. The rules read the loading and submit flows at evaluation time, so the same amount
 * can produce a different isLive flag.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.dialog.stringId as unlocalizedString
import app.binding3.InputState
import jp.co.qualatro.rgra.common.util.Formatter
import kotlinx.coroutines.flow.StateFlow
import rules.RuleEvaluator
import app.async2.toDigitsLong
import input.validation.Converter

/**
 * Validates the desired remittance limit.
 */
class RemittanceLimitValidator(
    private val canSubmit: StateFlow<Boolean>,
    private val isLoading: StateFlow<Boolean>,
    private val minimumAmount: Long,
    private val maximumAmount: Long
) : Converter<String> {

    /**
     * Formatted once, at construction, from maximumAmount; the rule messages reuse it.
     */
    private val formattedLimit = Formatter.Yen.format(maximumAmount.toString())

    private val rules: List<Converter<Long>> = listOf(
        object : Converter<Long> { override fun convert(input: Long) = ruleZeroMinimum(input) },
        object : Converter<Long> { override fun convert(input: Long) = ruleWithinLimit(input) },
        object : Converter<Long> { override fun convert(input: Long) = ruleMultipleOf10000(input) },
        object : Converter<Long> { override fun convert(input: Long) = ruleEqualsMinimum(input) }
    )

    /**
     * Fires only when the amount is 0 and minimumAmount is also 0; a zero amount with a nonzero
     * minimum passes this rule.
     */
    private fun ruleZeroMinimum(amount: Long) = when {
        amount == 0L && amount == minimumAmount -> InputState(
            isError = true,
            _errorMessage = unlocalizedString(2131886798),
            isLive = true
        )
        else -> InputState()
    }

    private fun ruleWithinLimit(amount: Long) = when {
        // isLive follows canSubmit while loading and is otherwise true. The next two rules use the
        // same expression.
        amount !in 0L..maximumAmount -> InputState(
            isError = true,
            _errorMessage = unlocalizedString(2131886799, formattedLimit),
            isLive = if (isLoading.value) canSubmit.value else true
        )
        else -> InputState()
    }

    private fun ruleMultipleOf10000(amount: Long) = when {
        // With a maximum of 100000, the amount 15000 passes the range rule but fails here, because
        // 15000 % 10000 is 5000.
        amount % 10000L != 0L -> InputState(
            isError = true,
            _errorMessage = unlocalizedString(2131886799, formattedLimit),
            isLive = if (isLoading.value) canSubmit.value else true
        )
        else -> InputState()
    }

    private fun ruleEqualsMinimum(amount: Long) = when {
        amount == minimumAmount -> InputState(
            isError = true,
            _errorMessage = unlocalizedString(2131886798, formattedLimit),
            isLive = if (isLoading.value) canSubmit.value else true
        )
        else -> InputState()
    }

    override fun convert(input: String): InputState =
        RuleEvaluator.firstMatch(rules, input.toDigitsLong() ?: -1L) ?: InputState()
}
