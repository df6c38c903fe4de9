/*
 * Maps branch searches onto the ROBM6001 request and its answer onto domain branches. Keyword
 * searches send the keyword with nextId for paging. Location searches send the map's two corners,
 * each coordinate as its toString text, e.g. 35.5 becomes "35.5". The answer's nextId and branch
 * list go into BranchListInfo.
 */
package jp.co.qualatro.rgra.feature.jalmera

import app.request.SearchCriteria
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001ReqLatitudeLongitudeInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001ReqLatitudeLongitudeInfoLeftTop
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001ReqLatitudeLongitudeInfoRightBottom
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001ReqSearchKeyInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM6001Res
import jp.co.qualatro.rgra.mpp.domain.Branch
import jp.co.qualatro.rgra.mpp.domain.BranchCategory
import jp.co.qualatro.rgra.mpp.domain.BranchListInfo
import jp.co.qualatro.rgra.mpp.domain.Location

/** The branch-list request (ROBM6001) for a keyword search with its page, or for a map area. */
fun SearchCriteria.toRequest(): ROBM6001Req = when (this) {
    is SearchCriteria.ByKeyword -> ROBM6001Req(searchKeyInfo = ROBM6001ReqSearchKeyInfo(keyword, nextId))
    is SearchCriteria.ByLocation -> ROBM6001Req(
        latitudeLongitudeInfo = ROBM6001ReqLatitudeLongitudeInfo(
            ROBM6001ReqLatitudeLongitudeInfoLeftTop(leftTop.latitude.toString(), leftTop.longitude.toString()),
            ROBM6001ReqLatitudeLongitudeInfoRightBottom(rightBottom.latitude.toString(), rightBottom.longitude.toString()),
        ),
    )
}

/** The branches of a ROBM6001 answer, with the id of the next page (null on the last one). */
fun ROBM6001Res.toBranchListInfo(): BranchListInfo = BranchListInfo(
    data.nextId,
    data.branchList.orEmpty().map {
        Branch(
            id = it.id,
            branchName = it.branchName,
            category = BranchCategory.fromId(it.categoryId),
            hasTeller = it.hasTeller,
            hasAtm = it.hasAtm,
            location = Location(it.latitude.toDouble(), it.longitude.toDouble()),
            address = it.address,
        )
    },
)
