/*
 * Emits false for ErrorWithAccounts list states and true for every other list state.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import account.opening.FlowState

internal class ValidityCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    /**
     * Values that are not ListsState throw at the cast before anything is emitted.
     */
    override suspend fun emit(v: Any) = collector

        .emit(
            value = (v as FlowState.ListsState)

                .let { value ->
                    value !is FlowState.ListsState.ErrorWithAccounts<*>
                }
        )
}
