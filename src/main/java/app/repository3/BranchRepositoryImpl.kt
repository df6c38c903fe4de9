/*
 * Reads branch data through contactApi. getBranchDetails sends a ROBM6002Req built from the branch
 * id and maps the returned branchInfo into BranchDetails. getBranchListInfo converts the search
 * criteria with toRequest, calls query6001 and maps the reply with toBranchListInfo. Both network
 * calls run inside withContext(CoroutineScopes.ioScope), and the mapping happens after that block
 * returns.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.Robm6000Api
import app.repository2.CustomerRepository
import app.request.SearchCriteria
import jp.co.qualatro.rgra.feature.jalmera.toBranchListInfo
import jp.co.qualatro.rgra.feature.jalmera.toRequest
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6002Req
import jp.co.qualatro.rgra.mpp.domain.BranchCategory
import jp.co.qualatro.rgra.mpp.domain.BranchDetails
import jp.co.qualatro.rgra.mpp.domain.BranchListInfo
import jp.co.qualatro.rgra.mpp.domain.Location
import kotlinx.coroutines.withContext

/**
 * 店舗情報リポジトリ実装
 *
 * @param contactApi ROBM6000用 API
 */
internal class BranchRepositoryImpl(
    private val contactApi: Robm6000Api,
) : CustomerRepository {

    override suspend fun getBranchDetails(branchId: String): BranchDetails {
        val res = withContext(CoroutineScopes.ioScope) {
            contactApi.submit6002(ROBM6002Req(branchId))
        }
        // Category is resolved through BranchCategory.fromId.
        return BranchDetails(
            bankCd = res.data.branchInfo.bankCd,
            branchNo = res.data.branchInfo.branchNo,
            branchName = res.data.branchInfo.branchName,
            category = BranchCategory.fromId(res.data.branchInfo.categoryId),
            location = Location(
                latitude = res.data.branchInfo.latitude.toDouble(),
                longitude = res.data.branchInfo.longitude.toDouble()
            ),
            branchFeatures = res.data.branchInfo.branchFeatures.toList(),
            address = res.data.branchInfo.address,
            tel = res.data.branchInfo.tel,
            atm = res.data.branchInfo.atm,
            contact = res.data.branchInfo.contact
        )
    }

    /**
     * Only the API call sits inside withContext; toBranchListInfo is applied to its result after
     * the context switch returns.
     */
    override suspend fun getBranchListInfo(criteria: SearchCriteria): BranchListInfo {
        return withContext(CoroutineScopes.ioScope) {
            contactApi.query6001(criteria.toRequest())
        }.toBranchListInfo()
    }

}
