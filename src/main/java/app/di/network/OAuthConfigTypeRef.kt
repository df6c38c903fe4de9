/*
 * Holds AuthEventRegistry as TypeReference's generic argument, for building a Kodein type key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import org.kodein.type.TypeReference

class OAuthConfigTypeRef : TypeReference<AuthEventRegistry>()
