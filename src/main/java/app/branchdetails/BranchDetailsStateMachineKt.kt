/*
 * Builds the branch-details state machine with its transition graph. Idle moves to Loading on
 * Load. Loading moves to Success or Error on the fetch result. Error moves back to Loading on
 * Retry.
 */
package app.branchdetails

import app.repository2.CustomerRepository

fun create(
    branchRepository: CustomerRepository,
    initialState: BranchDetailsState = BranchDetailsState.Idle,
) = BranchDetailsStateMachine(
    branchRepository = branchRepository,
    initialState = initialState,
    init = {
        state<BranchDetailsState.Idle> {
            on<BranchDetailsAction.BranchDetailsRequest.Load> {
                transitionToState(this, BranchDetailsState.Loading)
            }
        }
        state<BranchDetailsState.Loading> {
            on<BranchDetailsAction.Succeed> {
                transitionToState(this, BranchDetailsState.Success(it.branchDetails))
            }
            on<BranchDetailsAction.Fail> {
                transitionToState(this, BranchDetailsState.Error(it.throwable))
            }
        }
        state<BranchDetailsState.Error> {
            // Only Retry leaves Error. Success has no state block, so no action leaves it.
            on<BranchDetailsAction.BranchDetailsRequest.Retry> {
                transitionToState(this, BranchDetailsState.Loading)
            }
        }
    },
)
