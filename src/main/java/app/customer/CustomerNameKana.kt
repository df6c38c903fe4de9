/*
 * Wraps a customer name string that passed validation, and parses raw input into one of three
 * results: empty, valid with the wrapped value, or invalid tagged with Singleton.
 */
package app.customer

import android.os.Parcelable
import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.ValidKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerNameKana(val value: String) : Dto, Parcelable {
    companion object : ValidKey<CustomerNameKana, Singleton> {
        /**
         * The lookahead rejects input made only of the listed space characters or whitespace, and
         * the quantifier limits length to 1 to 80 characters; matches() requires the whole string
         * to fit.
         */
        private val pattern = Regex(
            "(?!^[\u3000\\s]+$)[0-9A-Z\uff10-\uff19\uff21-\uff3aa-z\uff41-\uff5a\u30a1-\u30ef\u30f2-\u30f6\uff66-\uff9f\u3000 \u2010\uff0d\u30fc\u2212()\uff08\uff09\uff62\uff63\u300c\u300d\uff0c\uffe5\u2015,\uff0e/\uff0f\uff9e\uff9f\\\\\uff70\\-]{1,80}"
        )

        /**
         * Emptiness is checked first, so an empty string yields EmptyValidationResult rather than
         * an invalid result.
         */
        fun parse(s: String): FailureResult<CustomerNameKana, Singleton> {
            return if (s.isEmpty()) EmptyValidationResult else if (pattern.matches(s)) ValidResult(
                CustomerNameKana(s)
            ) else {
                InvalidResult(Singleton, false)
            }
        }
    }
}
