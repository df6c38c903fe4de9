/*
 * Adapts a flow of phone list states into a flow of plain phone info lists by collecting upstream
 * through PhoneNoListMapCollector.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.screen.PhoneAuthState2
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * スマホ登録情報リストMap
 *
 */
class PhoneNoListMapFlow(
    private val upstream: Flow<PhoneAuthState2.TrxState.PhoneNoListState>,
) : Flow<List<UserPhoneNoInfo>> {

    /**
     * A fresh wrapping collector is made per collect call.
     */
    override suspend fun collect(collector: FlowCollector<List<UserPhoneNoInfo>>) {
        upstream.collect(PhoneNoListMapCollector(collector))
    }
}
