/*
 * Declares suspend lookups for one branch's details by its string id and for a branch list
 * filtered by SearchCriteria.
 */
package app.repository2

import app.request.SearchCriteria
import jp.co.qualatro.rgra.mpp.domain.BranchDetails
import jp.co.qualatro.rgra.mpp.domain.BranchListInfo

/**
 * Contract for customer data operations.
 */
interface CustomerRepository {
    suspend fun getBranchDetails(branchId: String): BranchDetails
    suspend fun getBranchListInfo(criteria: SearchCriteria): BranchListInfo
}
