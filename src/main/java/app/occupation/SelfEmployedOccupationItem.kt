/*
 * Builds self-employed occupation items whose rows are OccupationViewModelImpl instances, carrying
 * the same sink and error source through every copy and conversion. Its error count and messages
 * are read straight from the delegate source.
 */
package app.occupation

import app.dialog.ViewUtils
import app.ui.list.ContentSink
import app.ui.list.Divider
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.feature.tradingstatus.occupations.labelResId
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import androidx.lifecycle.MutableLiveData

class SelfEmployedOccupationItem(
    occupation: OccupationClass,
    selected: Boolean,
    enabled: Boolean,
    divider: Divider,
    delegated: ContentSink<in OccupationClass>,
    private val delegate: OccupationSource
) : jp.co.qualatro.rgra.feature.tradingstatus.occupations.OccupationItem(
    occupation, selected, enabled, divider, delegated
), OccupationSource {
    override fun copyWithFlags(
        selected: Boolean,
        enabled: Boolean
    ): jp.co.qualatro.rgra.feature.tradingstatus.occupations.OccupationItem {
        // Keeps occupation, divider, sink and error source; only the two flags change.
        return SelfEmployedOccupationItem(occupation, selected, enabled, divider, delegated, delegate)
    }

    override fun toListItem(): OccupationViewModel {
        val str = ViewUtils.stringIdOf(occupation.labelResId)
        // The row id is the occupation's hash code widened to Long, so items for equal occupations
        // get the same id.
        val hash = occupation.hashCode()
        return OccupationViewModelImpl(
            hash.toLong(),
            divider,
            selected,
            enabled,
            str,
            delegated,
            delegate
        )
    }

    override val errorCount: MutableLiveData<Int>
        get() = delegate.errorCount

    override fun getErrorMessages(): List<AppString> {
        return delegate.getErrorMessages()
    }
}
