/*
 * Maps each statement category listed to the string resource the search chips and search condition
 * show, one branch per category. Any other category reaches the else branch, where error() throws
 * IllegalStateException naming it.
 */
package label

import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory.Deposit
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory.Withdrawal

/** The label of a statement category, as the search chips and the search condition show it. */
fun DepositTransactionCategory.toKanaResId(): Int = when (this) {
    // Deposit and Withdrawal share several simple names (Transfer, MutualFund, Loan, Others); the
    // nested type decides the branch, so Deposit.Loan gives deposit_category_loan and
    // Withdrawal.Loan gives withdrawal_category_loan.
    Deposit.Transfer -> R.string.deposit_category_transfer
    Deposit.ATM -> R.string.deposit_category_atm
    Deposit.Salary -> R.string.deposit_category_salary
    Deposit.Interest -> R.string.deposit_category_interest
    Deposit.Pension -> R.string.deposit_category_pension
    Deposit.MutualFund -> R.string.deposit_category_mutual_fund
    Deposit.Loan -> R.string.deposit_category_loan
    Deposit.Dividends -> R.string.deposit_category_dividends
    Deposit.Others -> R.string.deposit_category_others
    // Withdrawal branches start here; each maps to a withdrawal_category_ resource.
    Withdrawal.Card -> R.string.withdrawal_category_card
    Withdrawal.PayEasy -> R.string.withdrawal_category_pay_easy
    Withdrawal.DebitCard -> R.string.withdrawal_category_debit_card
    Withdrawal.CreditCard -> R.string.withdrawal_category_credit_card
    Withdrawal.AccountTransfer -> R.string.withdrawal_category_account_transfer
    Withdrawal.Water -> R.string.withdrawal_category_water
    Withdrawal.Gas -> R.string.withdrawal_category_gas
    Withdrawal.Electrical -> R.string.withdrawal_category_electrical
    Withdrawal.Telephone -> R.string.withdrawal_category_telephone
    Withdrawal.Rent -> R.string.withdrawal_category_rent
    Withdrawal.MutualFund -> R.string.withdrawal_category_mutual_fund
    Withdrawal.InsuranceFee -> R.string.withdrawal_category_insurance_fee
    Withdrawal.Loan -> R.string.withdrawal_category_loan
    Withdrawal.Transfer -> R.string.withdrawal_category_transfer
    Withdrawal.Remittance -> R.string.withdrawal_category_remittance
    Withdrawal.Fee -> R.string.withdrawal_category_fee
    // Withdrawal.Others is the last listed case; anything not matched above falls to the else.
    Withdrawal.Others -> R.string.withdrawal_category_others
    else -> error("unknown category $this")
}
