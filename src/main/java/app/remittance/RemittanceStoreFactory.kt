/*
 * Builds a RemittanceLimitViewModel from a repository and an initial state that defaults to Idle,
 * adding a new RemittanceLimitStateConfig on each call.
 */
package app.remittance

import app.remittance.repository.RemittanceRepository

object RemittanceStoreFactory {
    fun create(
        remittanceRepository: RemittanceRepository,
        initialState: RemittanceLimitState = RemittanceLimitState.Idle,
    ): RemittanceLimitViewModel =
        RemittanceLimitViewModel(
            remittanceRepository,
            initialState,
            RemittanceLimitStateConfig(),
        )
}
