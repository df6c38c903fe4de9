/*
 * Forwards each Throwable to the confirmation fragment's handleError with its context;
 * requireContext throws if the fragment is detached.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

class ConfirmErrorLambda(
  private val fragment: SavingsDepositWithdrawConfirmFragment,
) : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    with(fragment) {
      handleError(requireContext(), throwable)
    }
  }
}
