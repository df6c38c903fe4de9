package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import org.kodein.type.r_2

/**
 * Type argument is AuthEventRegistry; HttpClientConfigurer keys the registry passed to
 * installOAuth on it.
 */
class OAuthConfigTypeRef : r_2<AuthEventRegistry>()
