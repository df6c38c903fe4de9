/*
 * Gives each Currency a fixed index, USD 0 through NZD 3; the when has no else.
 */
package app.mapping

import jp.co.qualatro.rgra.mpp.domain.Currency

fun Currency.indexOf() = when (this) {
    Currency.USD -> 0
    Currency.EUR -> 1
    Currency.AUD -> 2
    Currency.NZD -> 3
}
