/*
 * Turns each validation result into a pair of the step key at fault and the InputState to show for
 * it. The pairs feed the per-part observers, which decide which part shows the state.
 */
package app.phonenumber

import app.input.parsers.PhoneNumberUpdateStepBase
import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.Error
import app.validation.InvalidResultMap
import app.validation.ResultCollection
import app.validation.TypedValidationKey
import app.validation.ValidResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import phone.NumberTag

internal fun <V : Dto, E1 : Error, E2 : E1, I : Any, CV : TypedValidationKey<I, V, E1, E2>, UC : PhoneNumberUpdateStepBase<I, ResultCollection<V, E1, E2>>, CS : NumberTag> PhoneNumberEditFormViewModelBase<V, E1, E2, I, CV, UC, CS>.PairMappingFlow(
    upstream: Flow<ResultCollection<V, E1, E2>>
) =
    upstream.map {
        // Empty and valid results both clear the error and attribute it to the form's own key.
        when (it) {
            is EmptyValidationResult,
            is ValidResult -> Pair(validationKey, PhoneNumberEditFormViewModelBase.defaultState)
            is InvalidResultMap -> {
                // Only the first entry of the map is used, and it is converted by the subclass's
                // mapEntryToState; first() throws if the map is empty.
                val innerState = it
                    .resultDict
                    .entries
                    .first()
                    .let { mapping -> Pair(mapping.key, mapEntryToState(mapping.value)) }
                innerState
            }
        }
    }
