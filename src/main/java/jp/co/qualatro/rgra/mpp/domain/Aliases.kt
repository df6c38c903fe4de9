/*
 * Second names for two domain types; each alias is the same type, interchangeable with it.
 */
package jp.co.qualatro.rgra.mpp.domain

typealias BalanceNoticeItem = TransactionDetail

typealias HistoryInfo = HistoryRegistrationInfo
