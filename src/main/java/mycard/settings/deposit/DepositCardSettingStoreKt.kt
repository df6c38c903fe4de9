/*
 * Builds the deposit card settings store from a saved initial state and declares its transition
 * graph. The request cycle runs None to Loading on UpdateAlert, then Loading to Success or Error
 * on the result. Error returns to None on Dismiss.
 */
package mycard.settings.deposit

import app.repository2.MyCardRepository
import app.statemachine.StateMachineArg
import mycard.settings.deposit.DepositCardSettingEvent.Dismiss
import mycard.settings.deposit.DepositCardSettingEvent.Fail
import mycard.settings.deposit.DepositCardSettingEvent.Succeed
import mycard.settings.deposit.DepositCardSettingEvent.UpdateAlert
import mycard.settings.deposit.DepositCardSettingState.Error
import mycard.settings.deposit.DepositCardSettingState.Loading
import mycard.settings.deposit.DepositCardSettingState.None
import mycard.settings.deposit.DepositCardSettingState.Success

fun createDepositCardSettingStore(
    arg: StateMachineArg<DepositCardSettingState>,
    myCardRepository: MyCardRepository
): DepositCardSettingStore {
    // Throws IllegalArgumentException when the argument yields no state, so the store never starts
    // without a card hash.
    val initialState = requireNotNull(arg.first()) { "Need initial state." }
    return DepositCardSettingStore(
        repository = myCardRepository,
        initialState = initialState
    ) {
        // Only None declares an UpdateAlert transition, and the new Loading state records the
        // requested amount.
        state<None> {
            on<UpdateAlert> { (alertAmount) ->
                transitionTo(
                    Loading(myCardHash, alertAmount)
                )
            }
        }
        // Both outcomes keep the hash and requested amount, so an amount of 5000 in Loading stays
        // 5000 in Success or Error.
        state<Loading> {
            on<Succeed> { (newMyCardInfo) ->
                transitionTo(
                    Success(
                        newMyCardInfo,
                        myCardHash,
                        alertAmount
                    )
                )
            }

            on<Fail> { (throwable) ->
                transitionTo(
                    Error(
                        throwable,
                        myCardHash,
                        alertAmount
                    )
                )
            }
        }

        // Success has no transitions declared. Error returns to None with the failed amount, so
        // the same value can be retried.
        state<Error> {
            on<Dismiss> {
                transitionTo(None(myCardHash, alertAmount))
            }
        }
    }
}
