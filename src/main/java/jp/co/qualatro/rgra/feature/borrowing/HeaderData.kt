/*
 * Text the summary header shows: the formatted total balance and the current datetime.
 */
package jp.co.qualatro.rgra.feature.borrowing

interface HeaderData {

    val totalBalanceText: String

    val currentDatetime: String

}
