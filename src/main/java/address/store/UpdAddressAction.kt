package address.store

import app.address.Address
import app.address.NewAddress
import app.api.errors.UnchangeableAddressOrPhoneNoException

sealed class UpdAddressAction {
    object Idle: UpdAddressAction()

    data class UpdAddress(
        val newAddress: NewAddress,
        val selectedAddress: Address?,
        val password: String
    ): UpdAddressAction()

    object Loading: UpdAddressAction()

    object Cancelled: UpdAddressAction()
    object Ready: UpdAddressAction()          // 変更完了後に呼ばれる
    object Succeeded: UpdAddressAction()

    /**
     * Only the unchangeable-address error becomes DisableService; every other check failure
     * becomes FailCheck.
     */
    data class DisableService(val throwable: UnchangeableAddressOrPhoneNoException): UpdAddressAction()
    data class FailCheck(val throwable: Throwable): UpdAddressAction()
    /**
     * Dispatched when saving the request throws.
     */
    data class FailUpd(val throwable: Throwable): UpdAddressAction()
}
