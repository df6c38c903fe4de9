package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import org.kodein.type.r_2

/**
 * Type argument AuthTokenHolder<String> matches the holder OAuthClientBinding builds from a
 * String-returning fetch.
 */
class OAuthTokenTypeRef : r_2<AuthTokenHolder<String>>()
