/*
 * Keeps the full AuthTokenHolder<String> type so httpClientModule keys OAuthClientBinding
 * generically, not by the raw class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import org.kodein.type.TypeReference

class OAuthStringTypeTokenB: TypeReference<AuthTokenHolder<String>>()
