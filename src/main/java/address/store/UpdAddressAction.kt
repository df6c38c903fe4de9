/*
 * Lists the actions dispatched into the address store during an address change: user input,
 * progress, completion and three kinds of failure. UpdAddressSideEffect dispatches Cancelled,
 * Ready and the failure actions after its repository calls.
 */
package address.store

import app.address.Address
import app.address.NewAddress
import app.api.errors.UnchangeableAddressOrPhoneNoException

sealed class UpdAddressAction {
    object Idle: UpdAddressAction()

    data class UpdAddressInput(
        val newAddress: NewAddress,
        val selectedAddress: Address,
        val password: String
    ): UpdAddressAction()

    object Loading: UpdAddressAction()

    object Cancelled: UpdAddressAction()
    object Ready: UpdAddressAction()          // 変更完了後に呼ばれる
    object Succeeded: UpdAddressAction()

    /**
     * Dispatched instead of CheckFailure only when the failed check's error is the
     * unchangeable-address exception.
     */
    data class DisableServiceError(val throwable: UnchangeableAddressOrPhoneNoException): UpdAddressAction()
    data class CheckFailure(val throwable: Throwable): UpdAddressAction()
    data class UpdateFailure(val throwable: Throwable): UpdAddressAction()
}
