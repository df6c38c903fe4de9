/*
 * Captures AuthTokenHolder<String> with its String argument intact, which a plain class literal
 * cannot express.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import org.kodein.type.TypeReference

class OAuthStringTypeToken: TypeReference<AuthTokenHolder<String>>()
