package app.request

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.Location2
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over SearchCriteria must cover ByKeyword and ByLocation to be exhaustive.
 */
sealed class SearchCriteria : Parcelable {
    @Parcelize
    data class ByKeyword(
        val keyword: String,
        val nextId: String?,
    ) : SearchCriteria()

    @Parcelize
    data class ByLocation(
        val leftTop: Location2,
        val rightBottom: Location2,
    ) : SearchCriteria()
}
