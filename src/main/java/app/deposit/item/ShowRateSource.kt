/*
 * Exposes whether a row shows its rate.
 */
package app.deposit.item

interface ShowRateSource {
    val isShowRate: Boolean
}
