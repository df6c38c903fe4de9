/*
 * Exposes an upstream flow as AppString messages by collecting it through a new
 * MappedStringCollector, so the upstream must carry only ErrorState values.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStringFlow<T>(
    private val upstream: Flow<T>
): Flow<AppString> {
    override suspend fun collect(collector: FlowCollector<AppString>) {
        upstream.collect(MappedStringCollector(collector))
    }
}
