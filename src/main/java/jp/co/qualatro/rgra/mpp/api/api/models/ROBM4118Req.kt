/*
 * Request body with trading purposes as a list of strings, a required occupational classification
 * and optional business details.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

/**
 * trading_purpose is encoded as a JSON array, and the type also accepts an empty list.
 */
@kotlinx.serialization.Serializable
data class ROBM4118Req(
    @kotlinx.serialization.SerialName("trading_purpose") val tradingPurpose: List<String>,
    @kotlinx.serialization.SerialName("occupational_classification") val occupationalClassification: String,
    @kotlinx.serialization.SerialName("business_details") val businessDetails: kotlin.String? = null,
)
