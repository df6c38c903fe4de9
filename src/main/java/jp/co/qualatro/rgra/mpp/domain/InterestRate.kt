package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Standard interest of one fixed-deposit term (ROBM0506): the rates for small and large amounts.
 */
@Parcelize
data class InterestRate(
    val term: DepositTerm,
    val rateLowerLimit: String,
    val rateHigherLimit: String,
    val rateName: String,
) : Parcelable
