/*
 * Drives a card's detail loading as a state machine: findSideEffect turns events into side
 * effects, and handleSideEffect runs them, sending results back through dispatch as Succeed or
 * Fail events. All transitions come from the init builder a subclass passes. The machine starts in
 * None unless another initial state is given. Subclasses supply fetchDetail, onIdle and
 * onRefreshRequested.
 */
package app.card.flow

import account.product.Product
import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.mycard.MyCard
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import kotlin.coroutines.cancellation.CancellationException
import search.SearchState

abstract class MyCardStateMachine<CARD : MyCard<*>, REQUEST : SearchState>(
    card: CARD,
    init: GraphBuilder<MyCardState<CARD>, MyCardEvent>.() -> Unit = {},
    initialState: MyCardState<CARD> = MyCardState.None(card)
) :
    StateMachine<MyCardState<CARD>, MyCardEvent>(
        graph = GraphBuilder<MyCardState<CARD>, MyCardEvent>(initialState = initialState).apply(
            init
        ).build()
    ) {

    override fun MyCardEvent.findSideEffect(
        prevState: MyCardState<CARD>,
    ): SideEffect? {
        return when (this) {
            is MyCardEvent.Load -> {
                MyCardRequestState.GetDetail(this.request)
            }

            is MyCardEvent.Reset -> {
                // Retries with the request of the failed load.
                check(prevState is MyCardState.Error<*, *>)
                // A Reset outside an Error state fails the check above with IllegalStateException.
                MyCardRequestState.GetDetail(prevState.request)
            }

            is MyCardEvent.Refresh -> {
                MyCardRequestState.GetDetail(this.request)
            }

            is MyCardEvent.Idle -> onIdle(this, prevState)

            else -> null
        }
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        (sideEffect as? MyCardRequestState<REQUEST>)?.run {
            when (this) {
                is MyCardRequestState.GetDetail -> {
                    getDetail(this.request)
                }

                is MyCardRequestState.Detail<*> -> {

                    @Suppress("UNCHECKED_CAST")
                    onRefreshRequested(this as MyCardRequestState.Detail<REQUEST>)
                }
            }
        }
    }

    open suspend fun onRefreshRequested(detail: MyCardRequestState.Detail<REQUEST>) {

    }

    protected open suspend fun fetchDetail(request: REQUEST?): Product? {
        return null
    }

    protected open fun onIdle(
        event: MyCardEvent.Idle,
        state: MyCardState<CARD>,
    ): SideEffect? {
        return null
    }

    private suspend fun getDetail(request: REQUEST?) {

        runCatching {
            fetchDetail(request)
        }.onSuccess {
            // A null product, which the default fetchDetail returns, dispatches no event.
            it?.run { dispatch(MyCardEvent.Succeed(it)) }
        }.onFailure {
            // Cancellation is rethrown so the coroutine stops instead of dispatching a Fail event.
            if (it is CancellationException) throw it
            it.printStackTrace()
            val err = if (it is BaseThrowable) it else it.toBaseThrowable()

            // Fail carries the original request alongside the converted error.
            dispatch(MyCardEvent.Fail(err, request))
        }
    }
}
