/*
 * Builds the state machine for the fixed-deposit list of one account, from an empty state through
 * loading, errors and paged loading. create passes the repository to FixedStateMachine and, in a
 * builder block, registers one entry per state class. Simple states get a prebuilt config object,
 * while the paged states declare their transitions inline with on(matcher, transition). Each
 * inline transition reads the current state as its receiver and builds the next state by copying
 * balance, specs, next deposit number and account number, so these values carry through every
 * step. Whether Pageable or Unpageable follows depends only on whether a next deposit number is
 * present.
 */
package app.fixeddeposit3

import app.repository2.DepositRepository
import app.fixeddeposit3.FixedDepositState.Action
import app.fixeddeposit3.FixedDepositState.Dismissed
import app.fixeddeposit3.FixedDepositState.Fail
import app.fixeddeposit3.FixedDepositState.Idle
import app.fixeddeposit3.FixedDepositState.PageSucceed
import app.fixeddeposit3.FixedDepositState.Succeed
import app.statemachine.StateMachine.Matcher

/**
 * Holds no state; each create call builds a new FixedStateMachine around the given repository.
 */
object DepositStoreFactory {
/**
 * state and on in the block below are called on the receiver that FixedStateMachine supplies to
 * its builder lambda.
 */
fun create(
    fixedRepository: DepositRepository
): FixedStateMachine =
    FixedStateMachine(fixedRepository) {
        // The empty state takes its setup from the ErrorStateInitializer object rather than an
        // inline block, as do the next four entries with their own objects.
        state(
            matcher = Matcher.of(BalanceState.Empty::class),
            config = ErrorStateInitializer
        )
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loading::class),
            config = BalanceAndErrorStateInitializer
        )
        state(
            matcher = Matcher.of(BalanceState.AccountState.Error::class),
            config = AccountSelectedStateInitializer
        )
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded::class),
            config = FlowStateInitializer
        )
        // Unpageable is registered apart from Loaded so it can get its own config object.
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded.Unpageable::class),
            config = SummaryStateInitializer
        )
        // Pageable means a next deposit number is held and another page can be requested; only
        // Reset and Dismissed are handled here.
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded.Pageable::class)
        ) {
            // Reset is delegated to a DetailReducer built from this block's receiver.
            on(
                matcher = Matcher(Action.Reset::class),
                transition = DetailReducer(this)
            )
            // Dismissed moves to NeedReload, carrying over account number, balance, the loaded
            // specs and the next deposit number, so nothing already loaded is dropped.
            on(
                matcher = Matcher(Dismissed::class),
                transition = { dismissed -> val pageable = this
                    transitionToState(
                        state = pageable,
                        newState = BalanceState.AccountState.Loaded.NeedReload(
                            accountNo = pageable.accountNo,
                            balance = pageable.balance,
                            fixedDepositSpecs = pageable.fixedDepositSpecs,
                            nextDepositNo = pageable.nextDepositNo
                        )
                    )
                }
            )
        }
        // RefreshLoading keeps the previous balance, specs and cursor while a full refresh runs,
        // so they are still at hand if it fails.
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded.RefreshLoading::class)
        ) {
            // On success the effect destructures into a balance and a statement, and the statement
            // into a nullable spec list and the next deposit number; a null list becomes empty.
            // The result replaces the old list rather than appending: specs [a, b] with next 7
            // give Pageable([a, b], 7).
            on(
                matcher = Matcher(Succeed::class),
                transition = { effect -> val refreshLoading = this
                    val (
                        balance,
                        fixedDepositStatement) = effect
                    val (
                        specList,
                        nextDepositNo) = fixedDepositStatement
                    val deposits = specList.orEmpty()
                    transitionToState(
                        state = refreshLoading,
                        newState = when {
                            // A non-null next number keeps paging open; null ends it with
                            // Unpageable, which has no cursor field.
                            nextDepositNo != null ->
                                BalanceState.AccountState.Loaded.Pageable(
                                    balance = balance,
                                    fixedDepositSpecs = deposits,
                                    nextDepositNo = nextDepositNo,
                                    accountNo = refreshLoading.accountNo
                                )
                            else ->
                                BalanceState.AccountState.Loaded.Unpageable(
                                    balance = balance,
                                    fixedDepositSpecs = deposits,
                                    accountNo = refreshLoading.accountNo
                                )
                        }
                    )
                }
            )
            // On failure the old balance, specs and cursor move into RefreshError together with
            // the throwable and the request taken from the effect.
            on(
                matcher = Matcher(Fail::class),
                transition = { effect -> val refreshLoading = this
                    transitionToState(
                        state = refreshLoading,
                        newState = BalanceState.AccountState.Loaded.RefreshError(
                            throwable = effect.throwable,
                            balance = refreshLoading.balance,
                            fixedDepositSpecs = refreshLoading.fixedDepositSpecs,
                            nextDepositNo = refreshLoading.nextDepositNo,
                            accountNo = refreshLoading.accountNo,
                            request = effect.request
                        )
                    )
                }
            )
        }
        // PageLoading holds the list built so far while the next page is fetched.
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded.PageLoading::class)
        ) {
            // PageSucceed carries only the statement, so the balance comes from the current state.
            // The new page is appended: existing [a, b] plus page [c] with next null give
            // Unpageable([a, b, c]); a null page list appends nothing.
            on(
                matcher = Matcher(PageSucceed::class),
                transition = { effect -> val pageLoading = this
                    val (fixedDepositStatement) = effect
                    val (
                        specList,
                        nextDepositNo) = fixedDepositStatement
                    val deposits = pageLoading.fixedDepositSpecs + specList.orEmpty()
                    transitionToState(
                        state = pageLoading,
                        newState = when {
                            // Same rule as for a refresh: a further next number keeps Pageable,
                            // otherwise Unpageable.
                            nextDepositNo != null ->
                                BalanceState.AccountState.Loaded.Pageable(
                                    balance = pageLoading.balance,
                                    fixedDepositSpecs = deposits,
                                    nextDepositNo = nextDepositNo,
                                    accountNo = pageLoading.accountNo
                                )
                            else ->
                                BalanceState.AccountState.Loaded.Unpageable(
                                    balance = pageLoading.balance,
                                    fixedDepositSpecs = deposits,
                                    accountNo = pageLoading.accountNo
                                )
                        }
                    )
                }
            )
            // A failed page keeps everything loaded so far in PageError, plus the throwable and
            // the request from the effect.
            on(
                matcher = Matcher(Fail::class),
                transition = { effect -> val pageLoading = this
                    transitionToState(
                        state = pageLoading,
                        newState = BalanceState.AccountState.Loaded.PageError(
                            throwable = effect.throwable,
                            balance = pageLoading.balance,
                            fixedDepositSpecs = pageLoading.fixedDepositSpecs,
                            nextDepositNo = pageLoading.nextDepositNo,
                            accountNo = pageLoading.accountNo,
                            request = effect.request
                        )
                    )
                }
            )
        }
        // From PageError, Initial starts the same page again and Idle leaves the error without
        // loading.
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded.PageError::class)
        ) {
            // Goes back to PageLoading with unchanged data and the same next deposit number, so
            // the page that failed is the one requested again.
            on(
                matcher = Matcher(Action.Initial::class),
                transition = { action -> val pageError = this
                    transitionToState(
                        state = pageError,
                        newState = BalanceState.AccountState.Loaded.PageLoading(
                            balance = pageError.balance,
                            fixedDepositSpecs = pageError.fixedDepositSpecs,
                            nextDepositNo = pageError.nextDepositNo,
                            accountNo = pageError.accountNo
                        )
                    )
                }
            )
            // Rebuilds the list state from the saved fields; the Idle value itself is not read.
            on(
                matcher = Matcher(Idle::class),
                transition = { nextPage -> val pageError = this
                    val balance = pageError.balance
                    val fixedDepositSpecs = pageError.fixedDepositSpecs
                    val nextDepositNo = pageError.nextDepositNo
                    val accountNo = pageError.accountNo
                    transitionToState(
                        state = pageError,
                        newState = when {
                            // The saved cursor decides the state: non-null gives Pageable, null
                            // gives Unpageable.
                            nextDepositNo != null ->
                                BalanceState.AccountState.Loaded.Pageable(
                                    balance = balance,
                                    fixedDepositSpecs = fixedDepositSpecs,
                                    nextDepositNo = nextDepositNo,
                                    accountNo = accountNo
                                )
                            else ->
                                BalanceState.AccountState.Loaded.Unpageable(
                                    balance = balance,
                                    fixedDepositSpecs = fixedDepositSpecs,
                                    accountNo = accountNo
                                )
                        }
                    )
                }
            )
        }
        // RefreshError, Reloading and ReloadError take their setup from the objects passed as
        // config.
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded.RefreshError::class),
            config = StateMachineSetup
        )
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded.Reloading::class),
            config = BalanceStateInitializer
        )
        state(
            matcher = Matcher.of(BalanceState.AccountState.Loaded.ReloadError::class),
            config = SpecsStateInitializer
        )
    }
}
