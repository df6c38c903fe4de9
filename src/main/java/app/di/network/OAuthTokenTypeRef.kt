/*
 * Captures AuthTokenHolder<String>, generic parameter included, so typeToken keeps the full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import org.kodein.type.TypeReference

class OAuthTokenTypeRef : TypeReference<AuthTokenHolder<String>>()
