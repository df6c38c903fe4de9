/*
 * Parses a string into a parcelable branch number of exactly three ASCII digits: empty input gives
 * EmptyValidationResult, "07" or "1a3" gives InvalidResult tagged with FixedLengthThreeRule, and
 * "042" gives ValidResult wrapping BranchNumber("042").
 */
package app.branch

import android.os.Parcelable
import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.ValidKey
import app.validation.ValidResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class BranchNumber(val value: String) : Dto, Parcelable {
    companion object Factory : ValidKey<BranchNumber, FixedLengthThreeRule> {
        fun parse(s: String): FailureResult<BranchNumber, FixedLengthThreeRule> {
            return when {
                s.isEmpty() -> EmptyValidationResult
                s.length != 3 || !s.matches(numberPattern) -> InvalidResult(FixedLengthThreeRule, false)
                else -> ValidResult(BranchNumber(s))
            }
        }

        private val numberPattern = Regex("[0-9]+")
    }
}
