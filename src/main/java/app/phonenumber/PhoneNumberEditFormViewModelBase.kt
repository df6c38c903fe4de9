/*
 * Base view model for a three-part phone number form: the three texts live in SavedStateHandle,
 * are validated together into a ResultCollection flow, and that flow is mapped to a (step key,
 * InputState) pair. That pair is split, with the enabled flag, into one InputState per part. A
 * separate saved change state (NotChanged, Changed, Delete) drives changeType, canSubmit and the
 * message text, and the click handlers write it. Subclasses supply how items and commands are
 * built and how a failing result becomes an InputState.
 */
package app.phonenumber

import app.async2.stateFlow
import app.binding3.InputState
import app.input.parsers.PhoneNumberUpdateStepBase
import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.Error
import app.validation.InvalidResult
import app.validation.InvalidResultMap
import app.validation.ResultCollection
import app.validation.TypedValidationKey
import app.validation.ValidResult
import app.validation.ValidationKey
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import phone.NumberTag

/**
 * The step keys are compared by identity in the part observers, and allSteps fixes their priority
 * order in normalizeState.
 */
abstract class PhoneNumberEditFormViewModelBase<V : Dto, E1 : Error, E2 : E1, I : Any, CV : TypedValidationKey<I, V, E1, E2>, UC : PhoneNumberUpdateStepBase<I, ResultCollection<V, E1, E2>>, CS : NumberTag> internal constructor(
    internal val useCase: UC,
    fallbackText: String?,
    scope: CoroutineScope,
    savedStateHandle: SavedStateHandle,
    labelKey: String,
    valueKey: String,
    hintKey: String,
    changeStateKey: String,
    internal val validationKey: CV,
    private val allSteps: List<ValidationKey<*, *, *>>,
    internal val primaryStep: ValidationKey<*, *, *>,
    internal val secondaryStep: ValidationKey<*, *, *>,
    internal val tertiaryStep: ValidationKey<*, *, *>
) {
    companion object {
        /**
         * One shared instance that every part observer returns when its part has no error to show.
         */
        internal val defaultState = InputState()
    }

    /**
     * Mutable change state stored under changeStateKey with NotChanged as its default;
     * markDeleted, markChanged and reset write it.
     */
    internal val changeState = savedStateHandle.stateFlow(changeStateKey, ChangeType.NotChanged)

    val changeType = changeState.asLiveData(scope.coroutineContext)

    /**
     * The texts are held in SavedStateHandle and default to an empty string.
     */
    val labelText = savedStateHandle.getLiveData<String>(labelKey, "")

    val valueText = savedStateHandle.getLiveData<String>(valueKey, "")

    val hintText = savedStateHandle.getLiveData<String>(hintKey, "")

    /**
     * Has no initial value, so the three part states emit nothing until this is set once.
     */
    val enabled = MutableLiveData<Boolean>()

    /**
     * With no fallbackText this is always false; otherwise it is true only while the change state
     * is NotChanged, so after onEditClick it becomes false.
     */
    val canSubmit = fallbackText?.let { _ -> changeType.map { type -> type == ChangeType.NotChanged } } ?: MutableLiveData(false)

    /**
     * Each text source gets its own CombinedLiveDataObserver that reads all three texts, so
     * editing any one re-validates the whole number.
     */
    internal val stateFlow =
        MediatorLiveData<ResultCollection<V, E1, E2>>()
            .apply {
                listOf(
                    labelText,
                    valueText,
                    hintText
                ).forEach { addSource(it, CombinedLiveDataObserver(labelText, valueText, hintText, this)) }
            }
            .distinctUntilChanged()
            .asFlow()
            .stateIn(scope, SharingStarted.Eagerly, EmptyValidationResult)

    /**
     * A single shared LiveData of step pairs, read by all three part states.
     */
    private val stepStateLiveData = PairMappingFlow(stateFlow).asLiveData(scope.coroutineContext)

    /**
     * Each part state pairs the step pair with enabled and drops consecutive equal states.
     */
    val primaryState =
        MediatorLiveData<InputState>()
            .apply { listOf(stepStateLiveData, enabled).forEach { addSource(it, SaveEnabledObserver(stepStateLiveData, enabled, this)) } }
            .distinctUntilChanged()

    val secondaryState =
        MediatorLiveData<InputState>()
            .apply { listOf(stepStateLiveData, enabled).forEach { addSource(it, DeleteEnabledObserver(stepStateLiveData, enabled, this)) } }
            .distinctUntilChanged()

    val tertiaryState =
        MediatorLiveData<InputState>()
            .apply { listOf(stepStateLiveData, enabled).forEach { addSource(it, CancelEnabledObserver(stepStateLiveData, enabled, this)) } }
            .distinctUntilChanged()

    /**
     * The title follows the change state, with fallbackText as the given text.
     */
    val messageText = StringResolverFlow(changeState, fallbackText).asLiveData(scope.coroutineContext)

    /**
     * PhoneNumberStateFlow(scope) is built only on the first read of actionFlow, and later reads
     * return the same flow.
     */
    private val actionsLazy = lazy { PhoneNumberStateFlow(scope) }

    val actionFlow: StateFlow<Pair<CS, Boolean>>
        get() = actionsLazy.value

    fun markDeleted() {
        changeState.value = ChangeType.Delete
    }

    fun markChanged() {
        changeState.value = ChangeType.Changed
    }

    fun reset() {
        // The change state is set back first, and then the three texts are cleared, which also
        // starts a new validation through stateFlow.
        changeState.value = ChangeType.NotChanged

        listOf(labelText, valueText, hintText).forEach { it.value = "" }
    }

    // The form's names in its layout: the three parts and their states, its title, focus and actions.
    val firstPart get() = labelText
    val secondPart get() = valueText
    val thirdPart get() = hintText
    val firstPartState get() = primaryState
    val secondPartState get() = secondaryState
    val thirdPartState get() = tertiaryState
    val title get() = messageText
    val checked get() = enabled
    val actionVisible get() = canSubmit
    /**
     * Returns the same LiveData as the changeType property.
     */
    fun changeType(): androidx.lifecycle.LiveData<ChangeType> = changeType
    fun onEditClick() = markChanged()
    fun onCancelClick() = reset()
    /**
     * Marking the number deleted moves the change state away from NotChanged, which makes
     * actionVisible false when a fallbackText was given.
     */
    fun onActionClick() = markDeleted()

    // Keeps only the failing entry whose step comes first in allSteps.
    internal fun normalizeState(state: ResultCollection<V, E1, E2>): ResultCollection<V, E1, E2> =
        when (state) {
            is EmptyValidationResult,
            is ValidResult -> state
            is InvalidResultMap -> requireNotNull(
                state.resultDict
                    .entries
                    .minByOrNull { allSteps.indexOf(it.key) }
            )
                .let { InvalidResultMap<E1, E2>(mapOf(it.key to it.value)) }
        }

    /**
     * Subclasses build the item type from the three text parts.
     */
    internal abstract fun buildItem(area: String, stationNo: String, number: String): I

    /**
     * Subclasses turn a change type and a validation result into the command tag exposed through
     * actionFlow.
     */
    internal abstract fun buildCommand(changeType: ChangeType, result: ResultCollection<V, E1, E2>): CS

    /**
     * Called by PairMappingFlow with the first failing entry to get the state shown for its step.
     */
    internal abstract fun mapEntryToState(invalid: InvalidResult<E1>): InputState
}
