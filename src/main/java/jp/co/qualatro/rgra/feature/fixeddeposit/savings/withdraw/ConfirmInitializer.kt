package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import withdraw.WithdrawEvent.Init

/**
 * ViewModel の初期化を行います。
 *
 * @param model ViewModel.
 * @param accountNo 口座番号。
 * @param depositNoList 定期預金番号一覧。
 */
suspend fun initializeStateMachine(model: SavingsDepositWithdrawConfirmViewModel, accountNo: String, depositNoList: List<String>) {
    // The account and deposit numbers are passed as given; an empty list is not rejected here.
    model.withdrawStateMachine.dispatch(Init(accountNo, depositNoList))
}
