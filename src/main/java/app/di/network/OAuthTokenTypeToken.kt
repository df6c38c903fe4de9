/*
 * Captures AuthEventRegistry; httpClientModule binds it untagged to OAuthClientProvider.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import org.kodein.type.TypeReference

class OAuthTokenTypeToken: TypeReference<AuthEventRegistry>()
