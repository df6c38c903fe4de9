package jp.co.qualatro.rgra.mpp.domain

/**
 * Summary shown on my page (ROBM4001), with the customer name and the available services.
 */
data class MyPageInfo(
    val customerName: String,
    val branchNameKanji: String,
    val totalAssets: Long,
    val ordinaryAccountTotalBalance: Long,
    val ordinaryAccountUnitCount: Long,
    val fixedAccountTotalBalance: Long,
    val investTotalBalance: Long,
    val totalBorrowingAmount: Long?,
    val noticeUnreadCount: Long,
    val currentDatetime: String,
    val atmPreferentialTreatmentStatus: AtmTreatmentStatus,
    val serviceTypeList: List<ServiceType>,
)
