/*
 * Declares a content type that extends LoanCardContent and adds no members.
 */
package jp.co.qualatro.rgra.feature.borrowing

interface LanroTroCardContent : LoanCardContent
