/*
 * A parcelable choice between showing an icon by resource id and hiding it.
 */
package app.branch.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class IconState : Parcelable {
    @Parcelize
    data class Show(val iconResId: Int) : IconState()

    @Parcelize
    object Hide : IconState()
}
