/*
 * Orders trading purposes ascending by toSortIndex, and purposes with equal indices compare as 0.
 */
package jp.co.qualatro.rgra.feature.tradingstatus

import jp.co.qualatro.rgra.feature.tradingstatus.purposes.toSortIndex
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose

class PurposeComparator : Comparator<TradingPurpose> {

    override fun compare(lhs: TradingPurpose, rhs: TradingPurpose): Int {
        return compareValues(lhs.toSortIndex(), rhs.toSortIndex())
    }
}
