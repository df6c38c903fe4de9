/*
 * Rejects a search keyword whose count from the injected CountMapper is above 50, and returns an
 * immediate AllCriteriaOption error. Otherwise it wraps the unchanged input in a SearchKeyword.
 */
package app.input.parsers

import api.deposit.model.AllCriteriaOption
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.FailureResult
import mapper.CountMapper

internal class PhoneCountValidator(private val count: CountMapper) : SearchKeywordParser {
    override fun parse(input: String): FailureResult<SearchKeyword, AllCriteriaOption> {
        val count = this.count.transform(input)
        // A count of exactly 50 still passes.
        return if (count > 50) {
            InvalidResult(
                AllCriteriaOption,
                isImmediate = true
            )
        } else {
            ValidResult(
                SearchKeyword(input)
            )
        }
    }

}
