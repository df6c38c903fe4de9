/*
 * Provides the observer for the primary part's InputState, driven by the validation step pair and
 * the enabled flag. Each of the two sources of the part's MediatorLiveData gets the same observer,
 * which rereads both sources, so an update to either one recomputes the state.
 */
package app.phonenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.binding3.InputState
import app.input.parsers.PhoneNumberUpdateStepBase
import app.validation.Dto
import app.validation.Error
import app.validation.ResultCollection
import app.validation.TypedValidationKey
import app.validation.ValidationKey
import phone.NumberTag

// Passes the step state through only for the primary step, or for the form's own key while not enabled.
internal fun <V : Dto, E1 : Error, E2 : E1, I : Any, CV : TypedValidationKey<I, V, E1, E2>, UC : PhoneNumberUpdateStepBase<I, ResultCollection<V, E1, E2>>, CS : NumberTag> PhoneNumberEditFormViewModelBase<V, E1, E2, I, CV, UC, CS>.SaveEnabledObserver(
    parseState: LiveData<*>,
    saveEnabled: LiveData<*>,
    result: MediatorLiveData<InputState>
) =
    Observer<Any?> {
        val stepState = parseState.value
        val enabled = saveEnabled.value
        // If either source is still null, the result is left unchanged.
        if (stepState != null && enabled != null) {
            @Suppress("UNCHECKED_CAST")
            val keyAndState = stepState as Pair<ValidationKey<*, *, *>, InputState>
            // Example: a pair keyed by the primary step always passes through, while a pair keyed
            // by another step's key always becomes defaultState, whatever the enabled flag says.
            result.value =
                if ((keyAndState.first !== primaryStep) && (keyAndState.first !== validationKey || (enabled as Boolean))) {
                    PhoneNumberEditFormViewModelBase.defaultState
                } else {
                    keyAndState.second
                }
        }
    }
