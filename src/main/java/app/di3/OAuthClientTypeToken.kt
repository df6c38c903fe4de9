/*
 * Captures AuthEventRegistry so its type argument survives erasure for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import org.kodein.type.TypeReference

class OAuthClientTypeToken : TypeReference<AuthEventRegistry>()
