@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import org.kodein.type.TypeReference

// Type reference for looking up AuthEventRegistry in the container.
class OAuthTokenType : TypeReference<AuthEventRegistry>()
