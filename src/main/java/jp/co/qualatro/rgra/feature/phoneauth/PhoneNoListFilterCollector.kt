/*
 * Passes a phone list state downstream only when its list has a number usable for SMS or
 * telephone; other states are dropped.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.screen.PhoneAuthState2
import kotlinx.coroutines.flow.FlowCollector

/**
 * スマホ登録情報リストデータ 利用可能な番号がある場合のみ通過
 *
 */
class PhoneNoListFilterCollector(
    private val downstream: FlowCollector<PhoneAuthState2.TrxState.PhoneNoListState>,
) : FlowCollector<PhoneAuthState2.TrxState.PhoneNoListState> {

    override suspend fun emit(value: PhoneAuthState2.TrxState.PhoneNoListState) {
        value.phoneNoList.let {
            // An empty list, or one where every entry has both flags false, emits nothing.
            if(it.any { current -> (current.isSmsAvailable || current.isTelAvailable) }) {
                downstream.emit(value)
            }
        }
    }
}
