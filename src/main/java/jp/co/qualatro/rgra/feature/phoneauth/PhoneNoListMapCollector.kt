/*
 * Reduces each phone list state to its phoneNoList and hands that list downstream, one emission
 * per incoming state.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.screen.PhoneAuthState2
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * スマホ登録情報リストMap
 *
 */
class PhoneNoListMapCollector(
    private val downstream: FlowCollector<List<UserPhoneNoInfo>>,
) : FlowCollector<PhoneAuthState2.TrxState.PhoneNoListState> {

    override suspend fun emit(value: PhoneAuthState2.TrxState.PhoneNoListState) {
        // Every state is forwarded, including ones with empty lists; nothing is filtered here.
        downstream.emit(value.phoneNoList)
    }
}
