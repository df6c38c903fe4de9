/*
 * Holds the Update event's purposes, occupation class and business details so the machine can save
 * them outside the state transition.
 */
package tradingstatus

import app.statemachine.SideEffect
import jp.co.qualatro.rgra.mpp.domain.BusinessDetails
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose

data class TradingStatusSideEffect(
        val purposes: List<TradingPurpose>,
        val occupationClass: OccupationClass,
        val businessDetails: BusinessDetails?
) : SideEffect
