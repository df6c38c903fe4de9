/*
 * Drives the card list screen. findSideEffect turns each dispatched event into a side effect.
 * handleSideEffect runs it against the repository, then dispatches a success or failure event
 * back. Every successful result goes through reconcileCards, which keeps one child state machine
 * per card in items, reusing existing ones and dropping those whose card disappeared. A Succeed
 * event then pushes the new card info to every child as a refresh. A swap can recompute the
 * children without that step. Several requests read the hash value of the current result state, so
 * a result must be loaded before they can run.
 */
package app.card

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.card.flow.MyCardStateMachine
import app.card.flow.MyCardEvent as FlowMyCardEvent
import app.mycard.deposit.DepositCardDetailFetchStateMachine
import app.mycard.deposit.DepositCardDetailStateMachine
import app.mycard.deposit.DepositCardFetchStateMachine
import app.mycard.deposit.DepositCardProcessingStateMachine
import app.mycard.deposit.DepositCardRefreshStateMachine
import app.mycard.deposit.DepositCardSettingsStateMachine
import app.mycard.deposit.DepositCardStateMachine
import app.coroutine.ext.supervisorAsyncCatching
import app.mail.contract.MailAddressService
import app.mycard.MyCard
import app.repository2.AuthRepository
import app.repository2.MyCardRepository
import app.request.DeleteMyCardReq
import app.request.UpdAlertAmountReq
import app.request.UpdMyCardRecommendReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * The state graph comes from the caller's init block, applied to a builder seeded with
 * initialState. By default that is the idle state carrying the mail address service's current
 * address.
 */
internal class MyCardTopStateMachine(
    private val userRepository: AuthRepository,
    private val myCardRepository: MyCardRepository,
    mailAddressService: MailAddressService,
    initialState: CardState = CardState.IdleState(mailAddressService.address),
    init: StateMachine.GraphBuilder<CardState, MyCardState>.() -> Unit
) : StateMachine<CardState, MyCardState>(
    graph = StateMachine.GraphBuilder<CardState, MyCardState>(initialState).apply(init).build()
) {

    /**
     * Child state machines, one per card in the last reconciled card info. Only reconcileCards and
     * findStateMachineCard replace this value, and notify iterates it.
     */
    private val items = MutableStateFlow<List<MyCardStateMachine<*, *>>>(listOf())

    /**
     * Sends an alert-amount update with amount null for the hash value of the current result. The
     * cast of state to ResultState happens inside runCatching, so a cast failure is reported as
     * DeleteAlertFail, the same way as a repository error.
     */
    private suspend fun deleteAlert() {
        // runCatching also catches CancellationException. Each failure handler therefore rethrows
        // it first, so coroutine cancellation propagates instead of being reported as a failed
        // request.
        myCardRepository
            .runCatching {
                requestMyCardIssue(
                    UpdAlertAmountReq(
                        amount = null,
                        hashValue = (state as CardState.ResultState).myCardAndSMInfo.myCardInfo.hashValue
                    )
                )
            }
            .onFailure { rawException ->
                if (rawException is CancellationException) throw rawException
                rawException.printStackTrace()
                // An error that is already a BaseThrowable is passed on unchanged; anything else
                // is converted with toBaseThrowable.
                dispatch(
                    MyCardState.DeleteAlertFail(
                        rawException as? BaseThrowable ?: rawException.toBaseThrowable()
                    )
                )
            }
            .onSuccess { myInfo: MyCardInfo ->
                dispatch(MyCardState.Succeed(reconcileCards(myInfo)))
            }
    }

    /**
     * Refetches the card info. On failure it dispatches the general Fail event, unlike the
     * request-specific failure events of the other calls.
     */
    private suspend fun getMyCardInfo() {
        myCardRepository
            .runCatching { refreshMyCard() }
            .onFailure { rawException: Throwable ->
                if (rawException is CancellationException) throw rawException
                rawException.printStackTrace()
                dispatch(MyCardState.Fail(rawException as? BaseThrowable ?: rawException.toBaseThrowable()))
            }
            .onSuccess { myInfo: MyCardInfo ->
                dispatch(MyCardState.Succeed(reconcileCards(myInfo)))
            }
    }

    private suspend fun notify(myCardInfo: MyCardInfo) {
        // Starts one refresh dispatch per child through supervisorAsyncCatching. Each child gets
        // the card from the new info that matches its own current card under isSameCard. first
        // throws if nothing matches. This relies on reconcileCards having already pruned children
        // whose card is gone, which happens before Succeed is dispatched.
        supervisorAsyncCatching(
            *items.value.map<MyCardStateMachine<*, *>, suspend CoroutineScope.() -> Unit> { stateMachine ->
                {
                    stateMachine.dispatch(
                        FlowMyCardEvent.NeedRefresh(
                            myCardInfo.myCards.let { ls -> ls.first { myCard -> myCard.isSameCard(stateMachine.state.card) } }
                        )
                    )
                }
            }.toTypedArray()
        )
    }

    /**
     * Sends the request through setMyCardPin. The failure event carries the request, so a later
     * retry can resend it unchanged.
     */
    private suspend fun updRecommend(req: UpdMyCardRecommendReq) {
        myCardRepository
            .runCatching { setMyCardPin(req) }
            .onFailure { rawException: Throwable ->
                if (rawException is CancellationException) throw rawException
                rawException.printStackTrace()
                dispatch(
                    MyCardState.UpdRecommendFail(rawException as? BaseThrowable ?: rawException.toBaseThrowable(), req)
                )
            }
            .onSuccess { myInfo: MyCardInfo ->
                dispatch(MyCardState.Succeed(reconcileCards(myInfo)))
            }
    }

    /**
     * Passes the request to activateMyCard. As in updRecommend, the failure event keeps the
     * request for a retry.
     */
    private suspend fun delete(req: DeleteMyCardReq) {
        myCardRepository
            .runCatching { activateMyCard(req) }
            .onFailure { rawException: Throwable ->
                if (rawException is CancellationException) throw rawException
                rawException.printStackTrace()
                dispatch(
                    MyCardState.DeleteFail(rawException as? BaseThrowable ?: rawException.toBaseThrowable(), req)
                )
            }
            .onSuccess { myInfo ->
                dispatch(MyCardState.Succeed(reconcileCards(myInfo)))
            }
    }

    /**
     * Example: children exist for cards A and B, and the new info lists A and C. B is removed, A
     * is reused with needInit false, and C gets a new machine with needInit true. items becomes
     * [A, C], and the returned list follows the card order of the new info.
     */
    private fun reconcileCards(myCardInfo: MyCardInfo): MyCardAndStateMachineInfo {
        /**
         * すでに存在している場合はそのまま使い帰って来ていないものは廃棄する
         */
        items.value.let { cards ->
            val deletableCards = cards.filter { items ->
                myCardInfo.myCards.none { myCard -> items.state.card.isSameCard(myCard) }
            }
            // Dropped children are only removed from items; nothing else is done with them here.
            items.value = cards - deletableCards
        }
        return MyCardAndStateMachineInfo(
            myCardInfo = myCardInfo,
            myCardStateMachineList = myCardInfo.myCards.map { findStateMachineCard(it) }
        )
    }

    /**
     * needInit is true only for a machine built in this call; a reused one reports false.
     */
    private fun findStateMachineCard(card: MyCard<*>) = items.value
        .firstOrNull { items ->
            items.state.card.isSameCard(card)
        }
        ?.let { stateMachine ->
            MyCardStateMachineInfo(stateMachine = stateMachine, needInit = false)
        }
        ?: run {
            // Chooses the child machine type from the card's subtype. Types that need a service
            // get the card repository, and only the Deposit child also gets the auth repository as
            // its visibility store.
            val stateMachine = run {
                when (card) {
                    is MyCard.Deposit -> DepositCardStateMachine(
                        card = card,
                        service = myCardRepository,
                        visibilityStore = userRepository
                    )

                    is MyCard.Notice2 -> DepositCardDetailStateMachine(
                        notice = card,
                    )

                    is MyCard.LanroTro -> DepositCardFetchStateMachine(
                        card = card,
                        service = myCardRepository
                    )

                    is MyCard.JalmeRa -> DepositCardRefreshStateMachine(
                        card = card,
                        service = myCardRepository
                    )

                    is MyCard.Remittance2 -> DepositCardSettingsStateMachine(
                        notice = card
                    )

                    is MyCard.SavingDeposit -> DepositCardDetailFetchStateMachine(
                        card = card,
                        service = myCardRepository
                    )

                    is MyCard.SearchBranch -> DepositCardProcessingStateMachine(
                        card = card,
                        service = myCardRepository
                    )
                }
            }
            // Registered at once, so a later lookup for the same card in this or a following
            // reconcile reuses this machine.
            items.value = items.value + stateMachine
            MyCardStateMachineInfo(
                needInit = true,
                stateMachine = stateMachine,
            )
        }

    /**
     * Side effects that are not a MyCardEvent are ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is MyCardEvent) {
            when (sideEffect) {
                is MyCardEvent.Refresh -> getMyCardInfo()
                is MyCardEvent.UpdRecommend -> updRecommend(sideEffect.request)
                is MyCardEvent.Delete -> delete(sideEffect.request)
                is MyCardEvent.Initialize -> deleteAlert()
                is MyCardEvent.NotifyChildren -> notify(sideEffect.newMyCardInfo)
                is MyCardEvent.Calculate -> with(sideEffect) {
                    // Calculate reconciles without calling the repository. Dispatching Succeed
                    // leads to a NotifyChildren refresh through findSideEffect. Swapped has no
                    // branch there and falls through to null, so the children are not refreshed.
                    val reconciled = reconcileCards(newMyCardInfo)
                    dispatch(
                        if (needRefreshDetails) {
                            MyCardState.Succeed(reconciled)
                        } else {
                            MyCardState.Swapped(reconciled)
                        }
                    )
                }
            }
        }
    }

    /**
     * Maps an event to a side effect using the state before the event; null means the event needs
     * no work. Active retries whichever operation failed, chosen by the error state that preceded
     * it, and throws for any other previous state.
     */
    override fun MyCardState.findSideEffect(prevState: CardState): SideEffect? = when (this) {
        is MyCardState.Idle,
        is MyCardState.Loading,
        is MyCardState.Initialized -> MyCardEvent.Refresh

        is MyCardState.UpdateRecommend -> {
            // check throws IllegalStateException unless a result is loaded, because the request
            // needs that result's hash value.
            check(prevState is CardState.ResultState)
            MyCardEvent.UpdRecommend(
                UpdMyCardRecommendReq(
                    id = id,
                    hashValue = prevState.myCardAndSMInfo.myCardInfo.hashValue,
                    needsRegister = needsRegister
                )
            )
        }

        is MyCardState.DeleteMyCard -> {
            // The same precondition applies here: the delete request is built from the loaded
            // result's hash value.
            check(prevState is CardState.ResultState)
            MyCardEvent.Delete(
                request = DeleteMyCardReq(
                    id,
                    prevState.myCardAndSMInfo.myCardInfo.hashValue
                )
            )
        }

        is MyCardState.Started -> MyCardEvent.Initialize

        // Retry whatever failed in the previous state
        is MyCardState.Active -> when (prevState) {
            is CardState.ErrorState,
            is CardState.ResultState.RefreshErrorState,
            is CardState.ResultState.ReloadErrorState -> MyCardEvent.Refresh

            is CardState.ResultState.DeleteErrorState -> MyCardEvent.Delete(request = prevState.request)
            is CardState.ResultState.UpdateRecommendErrorState -> MyCardEvent.UpdRecommend(prevState.request)
            is CardState.ResultState.DeleteAlertErrorState -> MyCardEvent.Initialize
            else -> error("Invalid State.")
        }

        is MyCardState.Succeed -> MyCardEvent.NotifyChildren(
            myCardAndSMInfo.myCardInfo
        )

        is MyCardState.SwapMyCardInfo -> MyCardEvent.Calculate(
            myCardInfo,
            needRefreshDetails
        )

        else -> null
    }
}
