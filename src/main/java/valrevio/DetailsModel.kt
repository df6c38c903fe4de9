/*
 * Details row whose handleDetailsType goes to the given delegate, so dispatch reaches it; dispatch
 * does nothing when the type is null.
 */
package valrevio

import jp.co.qualatro.rgra.feature.tradingstatus.common.DetailsType

internal class DetailsModel(
    override val position: Int,
    isPrivileged: Boolean,
    override val detailsType: DetailsType?,
    private val delegate: DetailsCallback
) : DetailsItem, DetailsCallback by delegate {


    override fun dispatchDetailsType() {
        detailsType?.let {
            this.handleDetailsType(it)
        }
    }
}
