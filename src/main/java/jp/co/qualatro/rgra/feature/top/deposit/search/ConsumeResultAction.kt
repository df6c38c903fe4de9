/*
 * Returns a result callback that accepts Unit and does nothing with it.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

internal fun ConsumeResultAction(): (Unit) -> Unit {
    return {

    }
}
