/*
 * Exposes a footer row's notice as an Int value.
 */
package app.deposit.item

interface CommonFooterSource {
    val notice: Int
}
