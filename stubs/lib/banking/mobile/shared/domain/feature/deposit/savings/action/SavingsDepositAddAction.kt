// Stand-in for the vendor's shared banking library (not served by any registry): only the members the app calls.
package lib.banking.mobile.shared.domain.feature.deposit.savings.action

sealed class SavingsDepositAddAction {
    data class CompletePlacement(val amount: Long) : SavingsDepositAddAction()
}
