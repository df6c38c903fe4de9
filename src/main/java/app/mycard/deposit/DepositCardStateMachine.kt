/*
 * Drives a deposit card: beside the base card flow extended by DepositCardGraphConfigurer, it
 * mirrors the login-state flow into the card's balance visibility and writes a visibility setting
 * back on reset. Each observed value dispatches UpdBalanceVisibility; a ResetVisibilityEvent makes
 * onIdle return NoEffect, which onRefreshRequested answers by storing the negation of isLoggedIn
 * through setBiometricEnabled. Card detail comes from the repository's status call.
 */
package app.mycard.deposit

import account.product.Product
import analysis2.isCancellation
import app.api.errors.BaseThrowable
import app.card.flow.MyCardEvent
import app.card.flow.MyCardRequestState
import app.card.flow.MyCardState
import app.card.flow.MyCardStateMachine
import app.card.flow.cardFlow
import app.coroutine.ext.supervisorAsyncCatching
import app.mycard.MyCard
import app.repository2.AuthRepository
import app.repository2.MyCardRepository
import app.statemachine.SideEffect
import logging.Logger
import search.SearchState

class DepositCardStateMachine(
    card: MyCard.Deposit,
    private val service: MyCardRepository,
    private val visibilityStore: AuthRepository,
) : MyCardStateMachine<MyCard.Deposit, SearchState>(
    card, cardFlow<MyCard.Deposit, Product.Deposit>(DepositCardGraphConfigurer),
) {

    // Runs the base initialization alongside collecting visibility changes.
    override suspend fun initialize() {
        supervisorAsyncCatching(
            { super.initialize() },
            {
                // The collection keeps running for as long as the flow does, so each emitted value
                // reaches the graph as an UpdBalanceVisibility event.
                visibilityStore
                    .observeLoginState()
                    .collect { isVisible ->
                        toggleBalanceVisibility(isVisible)
                    }
            },
            onResult = {
                handleInitializeResult(it)
            },
        )
    }

    override suspend fun onRefreshRequested(request: MyCardRequestState.Detail<SearchState>) {
        // Only NoEffect triggers the save; other Detail requests are ignored here.
        when (request) {
            is DepositCardSideEffect.NoEffect -> {
                saveToggledBalanceVisibility()
            }
            else -> Unit
        }
    }

    override suspend fun fetchDetail(request: SearchState?): Product.Deposit {
        return service.getMyCardStatus()
    }

    override fun onIdle(event: MyCardEvent.Idle, state: MyCardState<MyCard.Deposit>): SideEffect? {
        return when (event) {
            is DepositCardEvent.ResetVisibilityEvent -> DepositCardSideEffect.NoEffect
            else -> null
        }
    }

    // Cancellation (also when wrapped in a BaseThrowable) is only logged;
    // other failures are printed and rethrown unless they are a BaseThrowable.
    private suspend fun handleInitializeResult(result: Result<*>) {
        result.exceptionOrNull()?.let { throwable ->
            val isCancelled = isCancellation(throwable) ||
                ((throwable as? BaseThrowable)?.cause?.let(::isCancellation) ?: false)
            if (isCancelled) {
                Logger.debug("ResultKt" + " : " + "onCancel")
                throwable.printStackTrace()
            } else {
                throwable.printStackTrace()

                if (throwable is BaseThrowable) {
                    // Returns from let only, so a BaseThrowable ends here without being rethrown.
                    return@let
                } else {
                    throw throwable
                }
            }
        }
    }

    private suspend fun saveToggledBalanceVisibility() {
        runCatching {
            // Failures from either repository call are caught and printed, so a failed save never
            // reaches onRefreshRequested's caller.
            visibilityStore.setBiometricEnabled(!visibilityStore.isLoggedIn())
        }.onSuccess {
            Logger.debug("DepositCardStateMachine" + " : " + "Succeeded in saving visibility of balance")
        }.onFailure {
            it.printStackTrace()
        }
    }

    private suspend fun toggleBalanceVisibility(openViewYn: Boolean) {
        dispatch(DepositCardEvent.UpdBalanceVisibility(openViewYn))
    }
}
