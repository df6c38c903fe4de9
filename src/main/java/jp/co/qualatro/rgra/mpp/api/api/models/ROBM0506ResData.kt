/*
 * Holds the "standard_interest_list" array; each element decodes as
 * ROBM0506ResDataStandardInterest, which must itself be @Serializable.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0506ResData(@SerialName("standard_interest_list") val standardInterestList: List<ROBM0506ResDataStandardInterest>)
