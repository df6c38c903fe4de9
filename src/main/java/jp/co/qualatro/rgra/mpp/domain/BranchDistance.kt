package jp.co.qualatro.rgra.mpp.domain

/**
 * A branch with its distance from the searched location.
 */
data class BranchDistance(
    val branch: Branch,
    val distance: Float,
)
