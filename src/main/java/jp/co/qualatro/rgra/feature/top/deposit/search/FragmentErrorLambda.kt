/*
 * Adapts a fragment into a (Throwable) -> Unit that calls the fragment's handleError with the
 * fragment and its context.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

public class FragmentErrorLambda(
    public final val `fragment` : DepositSearchResultFragment
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable): Unit {
        // requireContext throws if the fragment is not attached when the error arrives.
        `fragment`.handleError(`fragment`, `fragment`.requireContext(), it)
    }
}
