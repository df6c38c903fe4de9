/*
 * Declares suspend service queries that return a summary, options, a status and a Long limit, plus
 * a filter over ServiceType lists.
 */
package app.repository2

import jp.co.qualatro.rgra.mpp.domain.FixedDepositInfo
import jp.co.qualatro.rgra.mpp.domain.InvestInfo
import jp.co.qualatro.rgra.mpp.domain.MyPageInfo
import jp.co.qualatro.rgra.mpp.domain.ServiceType

/**
 * Contract for service type data operations.
 */
interface ServiceTypeRepository {
    suspend fun getServiceSummary(): InvestInfo
    /**
     * Input and output share the element type ServiceType, so a filtered result can be passed in
     * again.
     */
    suspend fun filterServiceTypes(serviceTypes: List<ServiceType>): List<ServiceType>
    suspend fun getServiceOptions(): FixedDepositInfo
    suspend fun getServiceLimit(): Long
    suspend fun getServiceStatus(): MyPageInfo
}
