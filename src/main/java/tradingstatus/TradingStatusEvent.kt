/*
 * Events for the trading status state machine. Update carries the profile to save. Success and
 * Fail report how the save ended, and Reset clears an error.
 */
package tradingstatus

import jp.co.qualatro.rgra.mpp.domain.BusinessDetails
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose

sealed class TradingStatusEvent {
    data class Update(
            val purposes: List<TradingPurpose>,
            val occupationClass: OccupationClass,
            val businessDetails: BusinessDetails?
    ) : TradingStatusEvent()
    object Reset : TradingStatusEvent()
    object Success : TradingStatusEvent()
    data class Fail(val throwable: Throwable) : TradingStatusEvent()
}
