/*
 * Retry callback that asks the fragment's details view model to page again.
 */
package jp.co.qualatro.rgra.feature.top.deposit.details

internal class FragmentRetryAction(private val fragment: DepositDetailsFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.detailsViewModelOf().page()
    }
}
