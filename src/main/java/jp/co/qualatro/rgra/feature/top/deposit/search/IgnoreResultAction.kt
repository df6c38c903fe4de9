/*
 * Returns a result callback that accepts Unit and does nothing.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

internal fun IgnoreResultAction(): (Unit) -> Unit {
    return {

    }
}
