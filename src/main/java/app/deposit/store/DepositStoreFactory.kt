/*
 * Builds the deposit header state machine, using the notification repository as its data source,
 * the auth repository as its settings and DepositStoreRegistrar as its transition graph.
 */
package app.deposit.store

import app.repository2.AuthRepository
import app.repository2.NotificationRepository

/**
 * Factory method to produce a [StateMachine] instance for DepositHeader store.
 */
object DepositStoreFactory {

    /**
     * The default initial state reads the login status from the auth repository at call time.
     */
    fun createStore(
        depositRepository: NotificationRepository,
        userRepository: AuthRepository,
        initialState: HeaderState = HeaderState.NoneState(userRepository.isLoggedIn())
    ): DepositHeaderStateMachine {
        return DepositHeaderStateMachine(
            repository = depositRepository,
            settings = userRepository,
            initialState = initialState,
            init = DepositStoreRegistrar
        )
    }
}
