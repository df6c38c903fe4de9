/*
 * Maps the snake_case address_pref, address_city and address_town JSON keys to camelCase
 * properties; none has a default, so decoding fails if any key is missing.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4119ResData(
	@SerialName("address_pref")
	val addressPref: String, // 都道府県
	@SerialName("address_city")
	val addressCity: String, // 市区町村
	@SerialName("address_town")
	val addressTown: String, // 町域
)
