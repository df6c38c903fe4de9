/*
 * Parcelable pair of a card hash and the previous card id.
 */
package app.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanroTroCardSettingReq(
    val myCardHash: String,
    val previousMyCardId: String,
) : Parcelable
