/*
 * Pairs a nullable category with a nullable Int unchanged, passing nulls through as they are.
 */
package belvonix

import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData

internal suspend fun ZipPairSuspend(
    a: WithdrawalCategoryMonthlyData?,
    b: Int?
): Pair<WithdrawalCategoryMonthlyData?, Int?> {
    return Pair(a, b)
}
