/*
 * Details row with a position and an optional type it can dispatch.
 */
package valrevio

import jp.co.qualatro.rgra.feature.tradingstatus.common.DetailsType

interface DetailsItem : DetailsCallback {
    val position: Int
    val detailsType: DetailsType?

    fun dispatchDetailsType()
}
