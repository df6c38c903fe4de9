/*
 * Declares one suspend save of trading purposes and an occupation class, where businessDetails is
 * nullable and may be omitted.
 */
package app.repository2

import jp.co.qualatro.rgra.mpp.domain.BusinessDetails
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose

/**
 * Contract for trading profile data operations.
 */
interface TradingProfileRepository {
    suspend fun saveTradingProfile(purposes: List<TradingPurpose>, occupationClass: OccupationClass, businessDetails: BusinessDetails?)
}
