/*
 * Closed set of Parcelable search inputs: a keyword with an optional next id for paging, or a
 * rectangle given by its left-top and right-bottom locations.
 */
package app.request

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.Location
import kotlinx.parcelize.Parcelize

sealed class SearchCriteria : Parcelable {
    @Parcelize
    data class ByKeyword(
        val keyword: String,
        val nextId: String?,
    ) : SearchCriteria()

    @Parcelize
    data class ByLocation(
        val leftTop: Location,
        val rightBottom: Location,
    ) : SearchCriteria()
}
