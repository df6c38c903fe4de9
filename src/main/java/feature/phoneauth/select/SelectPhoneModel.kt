/*
 * Parcelable entry for one selectable phone, holding selection and activation flags with the phone
 * info. The icon is the mobile drawable when SMS is available, otherwise the telephone drawable.
 */
package feature.phoneauth.select

import android.os.Parcelable
import app.phoneauth.R
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectPhoneModel(
        val isSelected: Boolean,
        val isActivated: Boolean,
        val phoneInfo: UserPhoneNoInfo
) : Parcelable {

    val iconRes: Int
        get() = if (phoneInfo.isSmsAvailable) R.drawable.ic_mobile else R.drawable.ic_tel
}
