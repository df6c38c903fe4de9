/*
 * The key is never read: invoke resolves the AuthRepository from the binding's direct container
 * and hands it to create, which can also be called directly with any repository.
 */
package app.di.modules

import app.repository2.AuthRepository
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance
import transactionhistory.ErrorStateConfig
import transactionhistory.InitialStateConfig
import transactionhistory.LoadingStateConfig
import transactionhistory.RefreshErrorStateConfig
import transactionhistory.RefreshLoadingStateConfig
import transactionhistory.StableStateConfig
import transactionhistory.TransactionHistoryState
import transactionhistory.TransactionHistoryStateMachine

/**
 * Builds the transaction history machine for each new multiton key, starting in Initial, with the
 * graph of its per-state configs.
 */
internal object TransactionHistoryStateProvider : (BindingDI<Any>, String) -> TransactionHistoryStateMachine {
    /**
     * A missing AuthRepository binding fails here, when a key is first retrieved.
     */
    override fun invoke(binding: BindingDI<Any>, key: String): TransactionHistoryStateMachine =
        create(binding.directDI.instance())

    fun create(repository: AuthRepository): TransactionHistoryStateMachine =
        TransactionHistoryStateMachine(repository, TransactionHistoryState.Initial) {
            // Each state type is registered by its reified type with its config object; Loaded
            // itself gets no config, only its three subtypes Stable, RefreshLoading and
            // RefreshError.
            state<TransactionHistoryState.Initial>(InitialStateConfig)
            state<TransactionHistoryState.Loading>(LoadingStateConfig)
            state<TransactionHistoryState.Error>(ErrorStateConfig)
            state<TransactionHistoryState.Loaded.Stable>(StableStateConfig)
            state<TransactionHistoryState.Loaded.RefreshLoading>(RefreshLoadingStateConfig)
            state<TransactionHistoryState.Loaded.RefreshError>(RefreshErrorStateConfig)
        }
}
