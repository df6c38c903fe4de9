/*
 * Drives the fixed-deposit opening flow as a state machine: each dispatched DepositAction is
 * mapped to a FixedPlacementSideEffect, and that effect runs with this store passed in, so it can
 * reach the public gateway and useCase. Transitions come from the graph built by the init block on
 * top of initialState. A Retry rebuilds the side effect from the request saved in the current
 * error state instead of building a new one.
 */
package account.opening

import app.repository2.DepositRepository
import app.repository2.ServiceTypeRepository
import app.request.AddFixedDepositReq
import app.request.OpenFixedDepositAccountReq
import app.statemachine.RequestError
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class AccountOpeningStore(
    val gateway: ServiceTypeRepository,
    val useCase: DepositRepository,
    initialState: FlowState = FlowState.Initial,
    init: GraphBuilder<FlowState, DepositAction>.() -> Unit,
) : StateMachine<FlowState, DepositAction>(
    graph = GraphBuilder<FlowState, DepositAction>(initialState).apply(init).build()
) {

    /**
     * Only FixedPlacementSideEffect instances are run; any other side effect is ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is FixedPlacementSideEffect) {
            sideEffect.process(this)
        }
    }

    override fun DepositAction.findSideEffect(prevState: FlowState): SideEffect? =
        when (val action = this) {
            is DepositAction.Navigation ->  {
                FixedPlacementSideEffect.GetStandardInterest(
                    action
                )
            }
            is DepositAction.OpenAccountAction -> {
                FixedPlacementSideEffect.OpenAccount(
                    OpenFixedDepositAccountReq(
                        action.depositAmount,
                        action.depositTerm,
                    )
                )
            }
            is DepositAction.AddDepositAction -> {
                FixedPlacementSideEffect.AddDeposit(
                    AddFixedDepositReq(
                        action.accountNo,
                        action.depositAmount,
                        action.depositTerm,
                    )
                )
            }
            is DepositAction.Retry -> {
                // Retry is valid only while the previous state is a RequestError; from any other
                // state check throws IllegalStateException.
                check(prevState is RequestError<*>)
                val request = prevState.request
                // The saved request decides which call is repeated, so the same effect that failed
                // is issued again with the same data; an unrecognised request type throws through
                // error.
                when (request) {
                    is DepositAction.Navigation -> {
                        FixedPlacementSideEffect.GetStandardInterest(request)
                    }
                    is OpenFixedDepositAccountReq -> {
                        FixedPlacementSideEffect.OpenAccount(request)
                    }
                    is AddFixedDepositReq -> {
                        FixedPlacementSideEffect.AddDeposit(request)
                    }
                    else -> error("Invalid request.")
                }
            }
            else -> null
        }
}
