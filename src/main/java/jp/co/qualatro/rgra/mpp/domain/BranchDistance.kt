package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A branch with its distance from the searched location.
 */
@Parcelize
data class BranchDistance(
    val branch: Branch,
    val distance: Float,
) : Parcelable
