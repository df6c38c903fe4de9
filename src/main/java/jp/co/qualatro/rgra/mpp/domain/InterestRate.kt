package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Standard interest of one fixed-deposit term (ROBM0506): the rates for small and large amounts.
 */
@Parcelize
data class InterestRate(
    val term: DepositTerm,
    val smallAmountRate: String,
    val largeAmountRate: String,
    // The term's name, e.g. shown as the period of the chosen term
    val rate: String,
) : Parcelable
