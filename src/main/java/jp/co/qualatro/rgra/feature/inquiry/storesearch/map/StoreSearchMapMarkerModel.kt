/*
 * Holds one store marker's id, map position and branch category, with a toString that matches the
 * data class default format.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import com.google.android.gms.maps.model.LatLng
import jp.co.qualatro.rgra.mpp.domain.BranchCategory

data class StoreSearchMapMarkerModel(

    val id: String,
    val location: LatLng,
    val category: BranchCategory
) {
    override fun toString(): String {
        return "StoreSearchMapMarkerModel(id=$id, location=$location, category=$category)"
    }
}
