/*
 * Forwards each call to retry() on the fragment's view model, so it can be passed wherever a () ->
 * Unit is expected.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

internal class DepositSearchRetryAction(
    private val `fragment` : DepositSearchResultFragment
) : () -> Unit {

    override fun invoke(): Unit {
        `fragment`.getFragmentViewModel().retry()
    }
}
