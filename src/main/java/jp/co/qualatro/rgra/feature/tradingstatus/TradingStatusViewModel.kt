/*
 * Backs a form where the user picks up to four trading purposes and one occupation, plus a
 * business details entry when the occupation is SelfEmployed, and then sends that choice to a
 * trading status state machine. setContent rebuilds the item lists on each tap and stores them in
 * the var fields. It then pushes each new list to the matching SharedFlow and mirrors the
 * selection into SavedStateHandle LiveData, so choices survive recreation. canRegister and
 * hasSelectedPurposes derive from that saved state, and onClickRegister reads it to dispatch an
 * Update event. State machine output feeds isFailure, isSuccess and the error handler started in
 * init.
 */
package jp.co.qualatro.rgra.feature.tradingstatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.authflow.SessionState
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.dialog.stringId
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.feature.tradingstatus.common.DetailsType
import jp.co.qualatro.rgra.feature.tradingstatus.common.SelectableContentDivider
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.OccupationItem
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.OccupationSelectionModel
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.sortIndex
import jp.co.qualatro.rgra.feature.tradingstatus.purposes.PurposeItem
import jp.co.qualatro.rgra.feature.tradingstatus.purposes.PurposeListSource
import jp.co.qualatro.rgra.feature.tradingstatus.purposes.toSortIndex
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterListener
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterModel
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterSectionItem
import jp.co.qualatro.rgra.mpp.domain.BusinessDetails
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.list.ContentSink
import app.async2.mergeLiveData
import app.occupation.OccupationSource
import app.occupation.SelfEmployedOccupationItem
import tradingstatus.TradingStatusEvent
import tradingstatus.TradingStatusState
import tradingstatus.TradingStatusStateMachine

class TradingStatusViewModel(
    appStateMachine: AppStateMachine,
    stateMachineFactory: SimpleFactory<TradingStatusStateMachine>,
    private val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine),
    OccupationSelectionModel,
    PurposeListSource,
    ContentSink<Any>,
    OccupationSource,
    RegisterListener {

    private val stateMachine by createSavedIdStateMachine(stateMachineFactory, stateHandle)
    /**
     * Emits true while the state is Loading and false for any other state; the flow is cold, so
     * nothing runs until the screen collects getIsFailure.
     */
    private val isFailure = stateMachine.observeState()
        .map { it is TradingStatusState.Loading }

    /**
     * Maps each state to whether it is Loaded. The onEach step dispatches SessionState.Resolved to
     * the app state machine for every mapped value, true or false, and only while something
     * collects getIsSuccess.
     */
    private val isSuccess = stateMachine.observeState()
        .map { it is TradingStatusState.Loaded }
        .onEach {
            viewModelScope.launch {
                appStateMachine.dispatch(SessionState.Resolved)
            }
        }

    /**
     * With one extra buffer slot and the default suspend policy, emit in onComplete returns at
     * once unless a slow collector still holds an earlier value; with no collector and no replay
     * the value is dropped.
     */
    private val completeFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val closeEvents = MutableLiveData<Event<Unit>>()
    private val finishEvents = MutableLiveData<Event<Unit>>()
    /**
     * Carries the link resource id from handleDetailsType; DROP_OLDEST means emit never suspends,
     * and with no replay an id emitted while nothing collects is lost.
     */
    private val detailsFlow = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Restored from stateHandle, so it is null on a fresh screen and after
     * resetTradingPurposeSelection, and holds the last saved list after recreation.
     */
    private val selectedPurposes: MutableLiveData<List<TradingPurpose>> = stateHandle.getLiveData(KEY_SELECTED_PURPOSES)
    /**
     * True only for a non-null, non-empty list, so deselecting every purpose turns it false just
     * as a reset does.
     */
    private val hasSelectedPurposes: LiveData<Boolean> =
        Transformations.map(selectedPurposes) { !it.isNullOrEmpty() }
    /**
     * Built once from the restored selection in TradingPurpose sort order, with every item
     * unselected and enabled when nothing was saved. Example: with four saved purposes those four
     * are selected and all others disabled; with three saved every item stays enabled.
     */
    private var purposeItems: List<PurposeItem> = TradingPurpose.values()
        .sortedBy { it.toSortIndex() }
        .map { purpose ->
            selectedPurposes.value
                ?.let {
                    val selected = it.contains(purpose)
                    // at most four purposes can be selected at once
                    val enabled = selected || it.size != 4
                    PurposeItem(purpose, selected, enabled, SelectableContentDivider.Common, this)
                }
                ?: PurposeItem(purpose, false, true, SelectableContentDivider.Common, this)
        }
    /**
     * Seeded with the initial list through tryEmit; with no replay, only collectors subscribed at
     * emit time receive a list, while getPurposes always returns the current one.
     */
    private val purposeItemsFlow = MutableSharedFlow<List<PurposeItem>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).also { it.tryEmit(purposeItems) }
    private val selectedOccupation = stateHandle.getLiveData<OccupationClass>(KEY_SELECTED_OCCUPATION)
    /**
     * Applies the same single-choice rule as setContent: with a saved occupation only that item is
     * selected and enabled, otherwise every item is enabled. The SelfEmployed entry is built as
     * SelfEmployedOccupationItem and receives this view model twice.
     */
    private var occupationItems: List<OccupationItem> = OccupationClass.values()
        .sortedBy { it.sortIndex }
        .map { occupation ->
            val selected = selectedOccupation.value == occupation
            val enabled = selectedOccupation.value == null || selectedOccupation.value == occupation
            if (occupation == OccupationClass.SelfEmployed)
                SelfEmployedOccupationItem(
                    occupation,
                    selected,
                    enabled,
                    SelectableContentDivider.Common,
                    this,
                    this
                )
            else
                OccupationItem(
                    occupation,
                    selected,
                    enabled,
                    SelectableContentDivider.Common,
                    this
                )
        }
    private val occupationItemsFlow = MutableSharedFlow<List<OccupationItem>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).also { it.tryEmit(occupationItems) }
    /**
     * Index 0 holds the header label and index i holds the label for BusinessDetails.values()[i -
     * 1], the mapping selectedDetails relies on. The when has no else, so adding a BusinessDetails
     * constant fails compilation until it gets a label here.
     */
    private val detailsLabels = listOf(
        stringId(R.string.card_request_occupation_business_details)
    ) + BusinessDetails.values()
        .map { details ->
            stringId(
                when (details) {
                    BusinessDetails.PrimaryIndustries -> R.string.card_request_business_details_primary_industries
                    BusinessDetails.Construction -> R.string.card_request_business_details_construction
                    BusinessDetails.Manufacturing -> R.string.card_request_business_details_manufacturing
                    BusinessDetails.Transportation -> R.string.card_request_business_details_transportation
                    BusinessDetails.Wholesale1 -> R.string.card_request_business_details_wholesale_1
                    BusinessDetails.Wholesale2 -> R.string.card_request_business_details_wholesale_2
                    BusinessDetails.FoodService -> R.string.card_request_business_details_food_service
                    BusinessDetails.Retail1 -> R.string.card_request_business_details_retail_1
                    BusinessDetails.Retail2 -> R.string.card_request_business_details_retail_2
                    BusinessDetails.Retail3 -> R.string.card_request_business_details_retail_3
                    BusinessDetails.RealEstate -> R.string.card_request_business_details_real_estate
                    BusinessDetails.FinanceOrInsurance -> R.string.card_request_business_details_finance_or_insurance
                    BusinessDetails.InformationAndCommunication1 -> R.string.card_request_business_details_information_and_communication_1
                    BusinessDetails.InformationAndCommunication2 -> R.string.card_request_business_details_information_and_communication_2
                    BusinessDetails.CryptocurrencyExchange -> R.string.card_request_business_details_cryptocurrency_exchange
                    BusinessDetails.FundTransfer -> R.string.card_request_business_details_fund_transfer
                    BusinessDetails.Services1 -> R.string.card_request_business_details_services_1
                    BusinessDetails.Services2 -> R.string.card_request_business_details_services_2
                    BusinessDetails.Services3 -> R.string.card_request_business_details_services_3
                    BusinessDetails.Services4 -> R.string.card_request_business_details_services_4
                    BusinessDetails.Services5 -> R.string.card_request_business_details_services_5
                    BusinessDetails.Services6 -> R.string.card_request_business_details_services_6
                    BusinessDetails.AutomobileMaintenanceOrDemolition -> R.string.card_request_business_details_automobile_maintenance_or_demolition
                    BusinessDetails.Retail4 -> R.string.card_request_business_details_retail_4
                    BusinessDetails.Retail5 -> R.string.card_request_business_details_retail_5
                    BusinessDetails.ExportTrade -> R.string.card_request_business_details_export_trade
                    BusinessDetails.Investment -> R.string.card_request_business_details_investment
                    BusinessDetails.ConsultingService -> R.string.card_request_business_details_consulting_service
                    BusinessDetails.Pachinko -> R.string.card_request_business_details_pachinko
                    BusinessDetails.Professional -> R.string.card_request_business_details_professional
                    BusinessDetails.MedicalDoctor -> R.string.card_request_business_details_medical_doctor
                }
            )
        }
    /**
     * Defaults to 0, the header position, which selectedDetails reads as no details chosen.
     */
    private val selectedDetailsIndex = stateHandle.getLiveData(KEY_SELECTED_DETAILS_INDEX, 0)
    /**
     * True when an occupation is chosen and, for SelfEmployed only, the details index is above 0.
     * Example: SelfEmployed with index 0 gives false, with index 3 gives true (values()[2]); any
     * other occupation gives true whatever the index. Purposes are not checked here.
     */
    private val canRegister: LiveData<Boolean> = mergeLiveData(selectedOccupation, selectedDetailsIndex) {
        val occupation = selectedOccupation.value
        occupation != null && (occupation != OccupationClass.SelfEmployed || selectedDetails != null)
    }
    /**
     * Starts with its first flag false; the fallback branch of setContent toggles that flag and
     * clearRegisterSelection resets it, both keeping isVisible unchanged.
     */
    private val registerItem = MutableLiveData(
        RegisterSectionItem(
            R.string.card_request_bank_account_sub_header,
            false,
            true,
            SelectableContentDivider.None,
            this
        )
    )
    private val registerDoneEvents = MutableLiveData<Event<Unit>>()
    /**
     * Kept in stateHandle so the last RegisterModel passed to onModelChanged is restored after
     * recreation.
     */
    private val selectedInfo = stateHandle.getLiveData<RegisterModel>(KEY_SELECTED_INFO)

    // index 0 is the header label, so details start at index 1
    private val selectedDetails: BusinessDetails?
        get() = selectedDetailsIndex.value
            ?.takeIf { it > 0 }
            ?.let { BusinessDetails.values()[it - 1] }

    init {
        // Initialization runs in a coroutine, so the constructor returns before the state machine
        // has been set up.
        viewModelScope.launch {
            stateMachine.initialize()
        }
        // Every Error state reaching this collector is passed to handleError.
        stateMachine.observeState()
            .filterIsInstance<TradingStatusState.Error>()
            .onEach { handleError(it.error) }
            .launchIn(viewModelScope)
    }

    override fun getPurposes(): List<PurposeItem> = purposeItems

    override val occupations: List<OccupationItem> get() = occupationItems

    override fun getErrorMessages(): List<AppString> = detailsLabels

    /**
     * Backed by selectedDetailsIndex itself, so a value written through this property changes
     * selectedDetails and re-evaluates canRegister.
     */
    override val errorCount: MutableLiveData<Int> get() = selectedDetailsIndex

    override fun handleDetailsType(type: DetailsType) {
        // Runs in a coroutine; the DROP_OLDEST buffer of detailsFlow keeps emit from suspending.
        viewModelScope.launch {
            detailsFlow.emit(type.linkResId)
        }
    }

    override fun setContent(content: Any) {
        when (content) {
            is TradingPurpose -> {
                // first cannot fail here because purposeItems holds every TradingPurpose value.
                val item = purposeItems.first { it.purpose == content }
                val selected = !item.selected
                // Counts come from selectedPurposes before this tap. enabled allows a selection
                // only below four; disabled marks that this tap may make the fourth. Example: with
                // three selected, tapping a fourth makes it selected and disables every unselected
                // item; tapping a selected one later clears it and, since selected is false,
                // enables all others.
                val enabled = (selectedPurposes.value?.size ?: 0) < 4
                val disabled = (selectedPurposes.value?.size ?: 0) >= 3
                val items = purposeItems.map {
                    with(it) {
                        // The tapped item keeps its own enabled flag, and a selected item always
                        // stays enabled so it can be cleared.
                        updated(
                            selected = if (purpose == content) selected && enabled else it.selected,
                            enabled = if (purpose == content) it.enabled else it.selected || !selected || !disabled
                        )
                    }
                }
                purposeItems = items
                viewModelScope.launch {
                    purposeItemsFlow.emit(items)
                }
                // Rebuilt from items, so the saved list always matches the displayed flags; after
                // the last purpose is cleared it becomes an empty list, not null.
                selectedPurposes.value = items
                    .filter { it.selected }
                    .map { it.purpose }
                    .sortedBy { it.toSortIndex() }
            }
            is OccupationClass -> {
                val item = occupationItems.first { it.occupation == content }
                val selected = !item.selected

                // Single choice: selecting an occupation disables all others, and tapping the
                // selected one again clears it and enables every item.
                val items = occupationItems.map {
                    with(it) {
                        copyWithFlags(
                            selected = occupation == content && selected,
                            enabled = occupation == content || !selected
                        )
                    }
                }
                occupationItems = items
                viewModelScope.launch {
                    occupationItemsFlow.emit(items)
                }
                // singleOrNull gives null after a deselect, which makes canRegister false;
                // selectedDetailsIndex is left as it was.
                selectedOccupation.value = items
                    .singleOrNull { it.selected }
                    ?.occupation
            }
            else -> {
                // Content that is neither a purpose nor an occupation toggles the register item's
                // first flag and keeps its visibility.
                registerItem.value?.let { item ->
                    registerItem.value = item.copyWithFlags(!item.isEnabled(), item.isVisible())
                }
            }
        }
    }

    fun getCloseEvents(): LiveData<Event<Unit>> = closeEvents

    fun getCompleteFlow(): SharedFlow<Unit> = completeFlow.asSharedFlow()

    fun getDetailsFlow(): SharedFlow<Int> = detailsFlow.asSharedFlow()

    fun getFinishEvents(): LiveData<Event<Unit>> = finishEvents

    fun getCanRegister(): LiveData<Boolean> = canRegister

    fun getHasSelectedPurposes(): LiveData<Boolean> = hasSelectedPurposes

    fun getRegisterItem(): LiveData<RegisterSectionItem> = registerItem

    fun getSelectedInfo(): LiveData<RegisterModel> = selectedInfo

    fun getRegisterDoneEvents(): LiveData<Event<Unit>> = registerDoneEvents

    /**
     * Returns the mutable flow itself, so a caller can also emit lists into it.
     */
    fun getOccupationItemsFlow(): MutableSharedFlow<List<OccupationItem>> = occupationItemsFlow

    fun getPurposeItemsFlow(): MutableSharedFlow<List<PurposeItem>> = purposeItemsFlow

    fun getIsFailure(): Flow<Boolean> = isFailure

    fun getIsSuccess(): Flow<Boolean> = isSuccess

    fun emitClose() {
        // LiveData.value may only be set on the main thread, so call this and emitFinish from
        // there.
        closeEvents.value = Event(Unit)
    }

    fun emitFinish() {
        finishEvents.value = Event(Unit)
    }

    fun onClickRegister() {
        // Precondition: an occupation must be chosen, and for SelfEmployed a details index above
        // 0, or requireNotNull throws IllegalArgumentException at the call; these are the same
        // conditions as canRegister.
        val occupation = requireNotNull(selectedOccupation.value)
        val details = if (occupation == OccupationClass.SelfEmployed) {
            requireNotNull(selectedDetails)
        } else null

        // Occupation and details are captured before launch, but the purposes list is read when
        // the coroutine runs; an empty list passes requireNotNull, while null throws inside the
        // coroutine.
        viewModelScope.launch {
            stateMachine.dispatch(
                TradingStatusEvent.Update(
                    requireNotNull(selectedPurposes.value),
                    occupation,
                    details
                )
            )
        }
    }

    fun onComplete() {
        viewModelScope.launch {
            completeFlow.emit(Unit)
        }
    }

    fun clearRegisterSelection() {
        registerItem.value?.let { item ->
            registerItem.value = item.copyWithFlags(false, item.isVisible())
        }
    }

    override fun onModelChanged(model: RegisterModel) {
        // The model is stored before the event fires, so an observer of getRegisterDoneEvents can
        // read it through getSelectedInfo.
        selectedInfo.value = model
        registerDoneEvents.value = Event(Unit)
    }

    fun resetTradingPurposeSelection() {
        // Every item becomes unselected and enabled. Setting selectedPurposes to null turns
        // hasSelectedPurposes false, and the next tap counts zero selected.
        purposeItems = purposeItems.map { it.updated(false, true) }
        viewModelScope.launch {
            purposeItemsFlow.emit(purposeItems)
        }
        selectedPurposes.value = null
    }

    fun resolveError() {
        viewModelScope.launch {
            // Sends Reset so the state machine can leave its Error state.
            stateMachine.dispatch(TradingStatusEvent.Reset)
        }
    }

    /**
     * These strings key the saved state; renaming one drops its stored value on the next restore.
     */
    companion object {
        private const val KEY_SELECTED_INFO = "keySelectedInfo"
        private const val KEY_SELECTED_OCCUPATION = "keySelectedOccupation"
        private const val KEY_SELECTED_DETAILS_INDEX = "keySelectedBusinessDetailIndex"
        private const val KEY_SELECTED_PURPOSES = "keySelectedPurposes"
    }
}
