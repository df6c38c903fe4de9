/*
 * Declares the search keyword step, from raw text to a SearchKeyword or an AllCriteriaOption.
 */
package app.input.parsers

import app.validation.FailureResult
import api.deposit.model.AllCriteriaOption

interface SearchKeywordParser :
    PhoneNumberUpdateStepBase<String, FailureResult<SearchKeyword, AllCriteriaOption>> {

}
