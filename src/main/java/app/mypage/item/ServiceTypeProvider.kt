/*
 * Declares a single read-only ServiceType property for implementers to supply.
 */
package app.mypage.item

import jp.co.qualatro.rgra.mpp.domain.ServiceType

interface ServiceTypeProvider {
    val serviceType: ServiceType
}
