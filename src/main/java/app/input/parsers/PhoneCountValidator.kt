package app.input.parsers

import api.deposit.model.AllCriteriaOption
import api.deposit.model.SearchCriteriaOption
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.ValidationResult
import mapper.CountMapper

internal class PhoneCountValidator(private val count: CountMapper) : SearchKeywordParser {
    override fun transform(input: String): ValidationResult<out SearchKeyword, SearchCriteriaOption> {
        val count = this.count.transform(input)
        // Exactly 50 still passes; only counts above 50 are rejected, and the user may retry.
        return if (count > 50) {
            InvalidResult(
                AllCriteriaOption,
                retryAvailable = true
            )
        } else {
            ValidResult(
                SearchKeyword(input)
            )
        }
    }

}
