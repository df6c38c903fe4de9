/*
 * Collecting this flow collects the upstream through a wrapping collector, so each collect starts
 * a new upstream collection. Only request results reach the caller's collector.
 */
package jp.co.qualatro.rgra.webview

import app.webview2.PageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the API results of the upstream flow
internal class FilteredApiResultFlow : Flow<Any> {
    private val upstream: Flow<Any>

    constructor(upstream: Flow<Any>) {
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilteredApiResultFlow.FilteredApiResultCollector(collector))
    }

    /**
     * Generic over T, yet it forwards only values that are request results, still typed as T.
     */
    class FilteredApiResultCollector<T> : FlowCollector<T> {
        private val downstream: FlowCollector<T>

        constructor(downstream: FlowCollector<T>) {
            this.downstream = downstream
        }

        override suspend fun emit(value: T) {
            // Other values are dropped without notice, so the downstream sees nothing while
            // upstream emits other states.
            if (value is PageState.Content.Request.Result) {
                downstream.emit(value)
            }
        }
    }
}
