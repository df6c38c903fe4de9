/*
 * Backs a home screen of cards by driving one top-level card state machine plus one state machine
 * per card, and turning their states into LiveData and flows for the UI. The top machine's state
 * is collected once into sharedState. That shared flow feeds the title, the loading flag and the
 * card list. Its result state lists the per-card machines, which updateCards starts and watches.
 * Each new card list, whether from a result or from reloadEvents, resets the session state, then
 * replaces cardItems and cardStateMachines, then signals updateMyCard and, for a non-negative
 * position, scrollPosition. Card UI callbacks either dispatch actions to the machines or post
 * one-shot Event values for navigation, bottom sheets, card details and menu items.
 */
package jp.co.qualatro.rgra.feature.top.home

import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.authflow.SessionState
import app.authflow.SessionState2 as AppState
import app.authflow.AppStateMachine
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.lazyStateMachine
import app.dialog.wrap as toEvent
import app.velvelix.CardAction
import app.velvelix.CardActionListener
import app.mycard.MyCard
import app.mycard.ui.MyCardAction as MyCardDestination
import app.mycard.ui.MyCardItemPresenter
import app.ui.viewmodel.ActionListener
import app.home2.HomeEvents
import app.home2.TransactionSource
import app.api.errors.ForceUpdateException
import app.api.errors.LoggedOutException
import app.api.errors.MaintenanceException
import app.api.errors.RedAlertException
import app.di.modules.SimpleFactory
import java.time.LocalDateTime
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.card.flow.MyCardEvent
import app.card.flow.MyCardState
import app.card.flow.MyCardStateMachine
import app.card.MyCardStateMachineInfo as MyCardEntry
import app.card.MyCardState as MyCardTopAction
import app.card.CardState as MyCardTopState
import app.card.MyCardTopStateMachine
import app.statemachine.ErrorSource
import account.product.Product
import kotlinx.coroutines.flow.distinctUntilChanged as distinctState

/**
 * The top machine comes from the factory through a property delegate that also receives the saved
 * state handle, and the same handle is passed to every card presenter built here.
 */
class HomeViewModel internal constructor(
    val appStateMachine: AppStateMachine,
    stateMachineFactory: SimpleFactory<MyCardTopStateMachine>,
    private val stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine), ActionListener, HomeEvents, CardActionListener, TransactionSource {

    var myCardInfo: MyCardInfo? = null
        internal set

    /**
     * Property initializers further down read this machine, so it is created while the view model
     * is being constructed rather than on first use from the UI.
     */
    internal val topStateMachine: MyCardTopStateMachine by stateMachineFactory.lazyStateMachine(stateHandle)

    /**
     * Each pair is a card machine list plus a scroll position, where -1 means do not scroll.
     * Replay of 1 hands the latest pair to a subscriber that arrives late.
     */
    private val reloadEvents = MutableSharedFlow<Pair<List<MyCardStateMachine<*, *>>, Int>>(replay = 1)

    /**
     * One upstream collection is shared by title, _updateMyCard, isLoading and init. The
     * collection started in init keeps a subscriber for the life of viewModelScope, so
     * WhileSubscribed does not stop it while the view model lives.
     */
    private val sharedState = topStateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Seeds the list from a result the machine already holds at construction. initAll forces every
     * machine to start and be observed, because no earlier observers exist for them.
     */
    private var cardStateMachines: List<MyCardStateMachine<*, *>> =
        (topStateMachine.state as? MyCardTopState.ResultState)
            ?.let { updateCards(it.myCardAndSMInfo.myCardStateMachineList, true) }
            ?: emptyList()

    /**
     * Presenters line up index for index with cardStateMachines and are exposed through
     * transactions. Each is built from its machine's state at the moment of building.
     */
    private var cardItems: List<MyCardItemPresenter<out MyCard<*>>> =
        cardStateMachines.map { MyCardItemPresenter.create(it.state, this, stateHandle) }

    /**
     * The clock is read only when a new state arrives, so the greeting does not change on its own
     * while the state stays the same.
     */
    val title: LiveData<AppString> = sharedState
        .map { state ->
            greetingOf(
                LocalDateTime.now(),
                state.userName,
            )
        }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Every ResultState emission, including its refresh-loading subtype, rebuilds the machine list
     * through updateCards and pairs it with -1. reloadEvents adds card changes and showDeposit
     * requests.
     */
    private val _updateMyCard: SharedFlow<Int> = merge(
        sharedState
            .filterIsInstance<MyCardTopState.ResultState>()
            .map { updateCards(it.myCardAndSMInfo.myCardStateMachineList) to -1 },
        reloadEvents,
    )
        .onEach { (stateMachines, _) ->
            appStateMachine.dispatch(SessionState.Reset())
            // Items are replaced before the position is passed on, so anything reacting to
            // updateMyCard already reads the new transactions list.
            updateMyCards(stateMachines)
        }
        .map { (_, position) -> position }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Carries no data: observers respond by reading transactions again.
     */
    val updateMyCard: LiveData<Event<Unit>> = _updateMyCard
        .map { Unit.toEvent() }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Drops -1, so reloads caused by state changes and by cards that were not found never scroll.
     * For example, showDeposit on the third listed card emits 2. With no replay, a new collector
     * is not handed an old position.
     */
    val scrollPosition: SharedFlow<Int> = _updateMyCard
        .filter { it >= 0 }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Set to true by the delete actions in onActionSelected just before they are dispatched.
     */
    internal val loadingMutable = MutableLiveData<Boolean>(false)

    // Loading while the top state machine is loading or while a requested action is running
    val isLoading: LiveData<Boolean> = run {
        // This LiveData emits only while the mediator below observes it.
        val stateLoading = sharedState
            .map { it is MyCardTopState.LoadingState }
            .asLiveData(viewModelScope.coroutineContext)
        MediatorLiveData<Boolean>().apply {
            listOf(stateLoading, loadingMutable).forEach { source ->
                addSource(source) {
                    // Recomputed from both current values whenever either source changes, and
                    // distinctUntilChanged then drops repeated values.
                    value = stateLoading.value == true || loadingMutable.value == true
                }
            }
        }.distinctUntilChanged()
    }

    /**
     * Collects the machine separately from sharedState. Consecutive equal states are dropped, and
     * any state that is not an ErrorSource maps to null.
     */
    private val errorState: LiveData<Throwable?> = topStateMachine.observeState()
        .distinctState()
        .map { (it as? ErrorSource)?.error }
        .asLiveData(viewModelScope.coroutineContext)

    val hasError: LiveData<Boolean> = errorState.map { it != null }

    /**
     * The app bar is hidden for as long as an error state is present.
     */
    val isAppBarVisible: LiveData<Boolean> = hasError.map { !it }

    /**
     * Errors that isHandledGlobally accepts are skipped, so this dialog event fires only for the
     * remaining errors, and each one is wrapped to be consumed once.
     */
    val errorDialogEvent: LiveData<Event<ErrorSource>> = topStateMachine.observeState()
        .filterIsInstance<ErrorSource>()
        .filter { !isHandledGlobally(it.error) }
        .map { it.toEvent() }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * True only for the refresh-loading subtype of the result state, which is the state
     * onRefresh's Loading action is dispatched for.
     */
    val isRefreshing: LiveData<Boolean> = topStateMachine.observeState()
        .map { it is MyCardTopState.ResultState.RefreshLoadingState }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Each event pairs a private mutable LiveData with a read-only getter, so only this class can
     * post to it.
     */
    private val _navigationEvent = MutableLiveData<Event<MyCardDestination>>()
    val navigationEvent: LiveData<Event<MyCardDestination>> get() = _navigationEvent

    private val _bottomSheetEvent = MutableLiveData<Event<List<CardAction>>>()
    val bottomSheetEvent: LiveData<Event<List<CardAction>>> get() = _bottomSheetEvent

    private val _cardDetailEvent = MutableLiveData<Event<CardAction.CardDetailsAction>>()
    val cardDetailEvent: LiveData<Event<CardAction.CardDetailsAction>> get() = _cardDetailEvent

    private val _menuItemEvent = MutableLiveData<Event<Int>>()
    val menuItemEvent: LiveData<Event<Int>> get() = _menuItemEvent

    /**
     * A cold flow: the Initialized dispatch runs only while something collects it, and it fires
     * once for each LoginState whose updateMyCards flag is true.
     */
    val needReloadMyCards: Flow<Boolean> = appStateMachine.observeState()
        .filterIsInstance<AppState.LoginState>()
        .map { it.updateMyCards }
        .onEach { needReload ->
            if (needReload) {
                topStateMachine.dispatch(MyCardTopAction.Initialized)
            }
        }

    /**
     * Starts the top machine in a coroutine so construction does not wait for it.
     */
    init {
        viewModelScope.launch {
            topStateMachine.initialize()
        }
        // The idle machine is started, results keep the card info and errors are reported; the
        // flag set by Delete or OpenAccount is cleared only when the machine next reports Success.
        sharedState
            .onEach(CollectStateMachine(this)::invoke)
            .launchIn(viewModelScope)
    }

    // Greeting for the time of day, with the user's name when one is given
    internal fun greetingOf(time: LocalDateTime, name: String?): AppString {
        // The hour picks a pair of string ids. Hours 4 to 9 are morning and 10 to 17 are
        // afternoon; 18 to 23 and 0 to 3 fall to evening.
        val hour = time.hour
        val (withName, noName) = when (hour) {
            in MORNING_HOURS -> R.string.home_top_greeting_morning to R.string.home_top_greeting_morning_no_name
            in AFTERNOON_HOURS -> R.string.home_top_greeting_noon to R.string.home_top_greeting_noon_no_name
            else -> R.string.home_top_greeting_evening to R.string.home_top_greeting_evening_no_name
        }
        // An empty name is treated like null. For example, 09:59 with a non-empty name gives the
        // morning string with the name as its argument, while 10:00 with "" gives the afternoon
        // string with no arguments.
        return name?.takeIf { it.isNotEmpty() }?.let { AppString.StringId(withName, arrayOf(it)) }
            ?: AppString.StringId(noName, emptyArray())
    }

    /**
     * Only these four exception types count as handled elsewhere; every other error goes to
     * errorDialogEvent.
     */
    internal fun isHandledGlobally(error: Throwable): Boolean {
        return error is ForceUpdateException ||
            error is LoggedOutException ||
            error is MaintenanceException ||
            error is RedAlertException
    }

    private fun updateMyCards(stateMachines: List<MyCardStateMachine<*, *>>) {
        cardItems = stateMachines.map { MyCardItemPresenter.create(it.state, this, stateHandle) }
        cardStateMachines = stateMachines
    }

    // Starts the card state machines that need it, or all of them when initAll is set
    internal fun updateCards(
        entries: List<MyCardEntry>,
        initAll: Boolean = false,
    ): List<MyCardStateMachine<*, *>> {
        // The result keeps the entries' order. Machines that need no start are returned as they
        // are and get no new observer here.
        return entries.map { entry ->
            val stateMachine = entry.stateMachine
            if (initAll || entry.needInit) {
                viewModelScope.launch {
                    stateMachine.initialize()
                }
                stateMachine.observeState()
                    .onEach { state ->
                        (state as? MyCardState.Error<*, *>)?.let { showError(it.error) }
                        // The card items are built from the machines' states: a listed card's change rebuilds them,
                        // unscrolled, once the list is out of its layout (a bound card starts its load).
                        yield()
                        // Machines dropped from the current list keep their observer but no longer
                        // trigger reloads, because only a member of cardStateMachines emits.
                        if (stateMachine in cardStateMachines) reloadEvents.emit(cardStateMachines to -1)
                    }
                    .launchIn(viewModelScope)
            }
            stateMachine
        }
    }

    override fun openPage(event: MyCardEvent, card: MyCard<*>) {
        // Cards are matched with isSameCard against each machine's current card. With no match,
        // the event is ignored.
        val selectedStateMachine = cardStateMachines
            .firstOrNull { it.state.card.isSameCard(card) }
        if (selectedStateMachine != null) {
            viewModelScope.launch {
                selectedStateMachine.dispatch(event)
            }
        }
    }

    override fun showAccount(card: MyCard<*>) {
        // The when has no else branch, so a new MyCard subtype stops this from compiling until it
        // is given a destination.
        val destination: MyCardDestination = when (card) {
            is MyCard.Deposit -> MyCardDestination.HomeAction
            is MyCard.SavingDeposit -> MyCardDestination.SavingDeposit(card.savingDepositParams)
            is MyCard.LanroTro -> MyCardDestination.LanroTro(card.parameter)
            is MyCard.JalmeRa -> MyCardDestination.BackAction
            is MyCard.Remittance2 -> MyCardDestination.Remittance(card.remittanceParams, card.id)
            is MyCard.SearchBranch -> MyCardDestination.CloseAction
            is MyCard.Notice2 -> MyCardDestination.Notice(card.noticeParams)
        }
        _navigationEvent.value = destination.toEvent()
    }

    override val transactions: List<MyCardItemPresenter<*>>
        get() = cardItems

    override fun onActionSelected(content: CardAction) {
        when (content) {
            is CardAction.CardDetailsAction -> when (content) {
                is CardAction.CardDetailsAction.Remittance -> {
                    // The details event is posted only if the remittance card is still in the
                    // list. Other detail actions are always posted.
                    if (content.cardId in cardStateMachines.map { it.state.card.id }) {
                        _cardDetailEvent.value = content.toEvent()
                    }
                }

                else -> {
                    _cardDetailEvent.value = content.toEvent()
                }
            }

            is CardAction.CardDeleteAction.Delete -> {
                // Loading shows at once, before the coroutine dispatches the delete.
                loadingMutable.value = true
                viewModelScope.launch {
                    topStateMachine.dispatch(
                        MyCardTopAction.DeleteMyCard(
                            content.myCardId,
                        ),
                    )
                }
            }

            is CardAction.CardDeleteAction.DeleteAlert -> {
                // DeleteAlert also raises loading, but it dispatches Started rather than a delete
                // action.
                loadingMutable.value = true
                viewModelScope.launch {
                    topStateMachine.dispatch(
                        MyCardTopAction.Started,
                    )
                }
            }
        }
    }

    override fun onClickAddCard() {
        _navigationEvent.value = MyCardDestination.RefreshAction.toEvent()
    }

    override fun showDeposit(card: MyCard<*>) {
        viewModelScope.launch {
            // indexOfFirst gives -1 when no card matches, and scrollPosition filters that value
            // out.
            val position = cardStateMachines.indexOfFirst { it.state.card.isSameCard(card) }
            reloadEvents.emit(cardStateMachines to position)
        }
    }

    fun currentError(): Throwable? {
        return errorState.value
    }

    override fun showMessage(recommended: Boolean, cardId: String) {
        // Dispatches only when a card with this id is listed and currently marked as recommended.
        if (cardStateMachines.any { it.state.card.isRecommended && it.state.card.id == cardId }) {
            viewModelScope.launch {
                topStateMachine.dispatch(MyCardTopAction.UpdateRecommend(cardId, recommended))
            }
        }
    }

    override fun showTransfer(card: MyCard<*>) {
        // Takes the card info from the current result state, removes this card and passes the
        // smaller info to swapMyCardInfo with enabled set to false.
        val info = (topStateMachine.state as MyCardTopState.ResultState).myCardAndSMInfo.myCardInfo
        swapMyCardInfo(info.copy(myCards = info.myCards - card), false)
    }

    fun onMenuItemSelected(menuItem: MenuItem) {
        // postValue may be called from any thread and delivers the value later on the main thread,
        // unlike the setValue calls used for the other events.
        _menuItemEvent.postValue(Event(menuItem.itemId))
    }

    fun onRefresh() {
        viewModelScope.launch {
            // needReloadMyCards and reloadMyCards both dispatch Initialized, whereas this refresh
            // dispatches Loading.
            topStateMachine.dispatch(MyCardTopAction.Loading)
        }
    }

    override fun showError(throwable: Throwable) {
        handleError(throwable)
    }

    fun reloadMyCards() {
        // Unlike the other dispatches, this one is called directly rather than inside
        // viewModelScope.launch.
        topStateMachine.dispatch(MyCardTopAction.Initialized)
    }

    fun resolveError() {
        viewModelScope.launch {
            // Dispatches Active to the top machine from a coroutine.
            topStateMachine.dispatch(
                MyCardTopAction.Active,
            )
        }
    }

    fun swapMyCardInfo(it: MyCardInfo, enabled: Boolean) {
        viewModelScope.launch {
            // The swap action reaches the machine 100 ms after this call.
            delay(100)
            topStateMachine.dispatch(MyCardTopAction.SwapMyCardInfo(it, enabled))
        }
    }

    override fun updateState(myCard: MyCardState<*>) {
        val stateCard = myCard.card
        // Actions for the card's bottom sheet. Deposit, SavingDeposit and LanroTro
        // need a Loaded state with a matching product detail, or they get no actions. A Deposit
        // with no alert amount offers only EditAlert. JalmeRa always gets Delete.
        val actions: List<CardAction> = when (stateCard) {
            is MyCard.Deposit -> {
                ((myCard as? MyCardState.Loaded<*, *>)?.detail as? Product.Deposit)
                    ?.let { product ->
                        product.alertAmount?.let {
                            listOf(
                                CardAction.CardDetailsAction.CardAlertAction.EditAlert(product),
                                CardAction.CardDeleteAction.DeleteAlert(product),
                            )
                        } ?: listOf(CardAction.CardDetailsAction.CardAlertAction.EditAlert(product))
                    } ?: emptyList()
            }

            is MyCard.SavingDeposit -> {
                ((myCard as? MyCardState.Loaded<*, *>)?.detail as? Product.SavingDeposit)
                    ?.let { listOf(CardAction.CardDeleteAction.Delete(stateCard.id, 2131886309)) }
                    ?: emptyList()
            }

            is MyCard.LanroTro -> {
                ((myCard as? MyCardState.Loaded<*, *>)?.detail as? Product.LanroTro)
                    ?.let { listOf(CardAction.CardDeleteAction.Delete(stateCard.id, 2131886300)) }
                    ?: emptyList()
            }

            is MyCard.JalmeRa -> listOf(
                CardAction.CardDeleteAction.Delete(stateCard.id, 2131886334),
            )

            // A remittance card has no product detail to wait for.
            is MyCard.Remittance2 -> listOf(
                CardAction.CardDetailsAction.Remittance(stateCard.remittanceParams, stateCard.id),
                CardAction.CardDeleteAction.Delete(stateCard.id, 2131886329),
            )

            is MyCard.SearchBranch -> emptyList()
            is MyCard.Notice2 -> emptyList()
        }
        // An empty action list posts nothing, so no bottom sheet opens for SearchBranch, Notice2
        // or a card whose detail has not loaded.
        if (actions.isNotEmpty()) {
            _bottomSheetEvent.value = actions.toEvent()
        }
    }

    companion object {
        /**
         * The ranges are inclusive, and they are matched in order in greetingOf.
         */
        private val MORNING_HOURS = 4..9
        private val AFTERNOON_HOURS = 10..17
    }
}
