package app.phoneauth.flow

import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo

/**
 * The state a fetched phone list leads to: with no registered phone there is nothing to choose,
 * so the flow shows that instead of an empty list.
 */
internal fun toWaitingPhoneList(phoneNoInfoList: List<UserPhoneNoInfo>, pinCode: String, trxId: String): AuthState =
    if (phoneNoInfoList.isEmpty()) {
        AuthState.PhoneNumberState.PhoneInputState.EmptyNumberInput(pinCode, trxId)
    } else {
        AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList(phoneNoInfoList, pinCode, trxId)
    }
