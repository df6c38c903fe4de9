package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import androidx.arch.core.util.Function

// Reads the entered amount from its digits only; 0 when there are none
internal class AmountParser : Function<Any?, Any?> {
    override fun apply(
        input: Any?
    ): Any? {
        // Input must be a non-null String; anything else throws.
        val amount = input as String

        // "1,234,567" gives 1234567; digits beyond Long.MAX_VALUE also give 0.
        return amount

            .filter(
                predicate = Character::isDigit
            )

            .toLongOrNull()

            ?: 0L
    }
}
