package rules

import app.binding3.InputState
import input.validation.Converter

/** Runs validation rules in order. */
object RuleEvaluator {
    /** The result of the first rule that the value breaks, or null when it breaks none. */
    fun <T> firstMatch(rules: List<Converter<T>>, value: T): InputState? =
        rules.asSequence().map { it.convert(value) }.firstOrNull { it.isError }
}
