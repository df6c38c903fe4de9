// Stand-in for the vendor's shared banking library (not served by any registry): only the members the app calls.
package lib.banking.mobile.shared.domain.feature.deposit.savings

/**
 * State of adding money to a savings deposit.
 */
sealed class SavingsDepositAddState {
    sealed class Placement : SavingsDepositAddState() {
        object Ready : Placement()

        data class Completed(val isSucceeded: Boolean) : Placement()
    }

    data class Failed(val error: Throwable) : SavingsDepositAddState()
}
