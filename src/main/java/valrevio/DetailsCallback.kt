/*
 * Receiver for a DetailsType dispatched from a details row.
 */
package valrevio

import jp.co.qualatro.rgra.feature.tradingstatus.common.DetailsType

interface DetailsCallback {
    fun handleDetailsType(detailsType: DetailsType)
}
