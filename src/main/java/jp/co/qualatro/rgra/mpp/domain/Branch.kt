package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 店舗。
 */
@Parcelize
data class Branch(
    val id: String,
    val branchName: String,
    val category: BranchCategory,
    val hasTeller: Boolean,
    val hasAtm: Boolean,
    val location: Location,
    val address: String,
) : Parcelable
