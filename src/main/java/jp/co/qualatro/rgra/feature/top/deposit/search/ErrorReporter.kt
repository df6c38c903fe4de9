/*
 * Returns a callback passing each Throwable to handleError with the given fragment and its
 * context.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import app.dialog.handleError

internal fun ErrorReporter(host: DepositSearchSaveFileFragment): (Throwable) -> Unit {
    return { e ->
        handleError(host, host, host.requireContext(), e)
    }
}
