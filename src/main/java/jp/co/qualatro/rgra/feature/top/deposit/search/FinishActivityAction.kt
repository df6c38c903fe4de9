/*
 * Returns a callback that finishes the activity hosting the given fragment.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

internal fun FinishActivityAction(host: DepositSearchSaveFileFragment): (Unit) -> Unit {
    return {
        host.requireActivity().finish()
    }
}
