package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import androidx.lifecycle.LiveData

/**
 * The model of the phone-number list of the bank authentication: the numbers shown, whether one
 * is ready to receive the code, the pick of a number, the link to another number and the refresh row.
 */
interface PhoneNumberListModel : PhoneNoSelector, RefreshListener {
    val phoneNoInfos: List<PhoneNoInfo>
    val phoneNoReady: LiveData<Boolean>
    fun onClickOtherPhoneNo()
}
