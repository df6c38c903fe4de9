/*
 * Casts each value to HeaderState.ErrorState, so any other value throws, then turns its error into
 * a message with an empty default and emits it as an AppString.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import app.helpers.toErrorMessage
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.FlowCollector
import app.deposit.store.HeaderState

@Suppress("UNCHECKED_CAST")
internal class MappedStringCollector(
    private val downstream: FlowCollector<AppString>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val errorState = value as HeaderState.ErrorState
        val errorMessage = errorState.error.toErrorMessage(defaultMessage = AppString.EmptyString)
        downstream.emit(errorMessage.toAppString())
    }
}
