/*
 * Kodein type token that captures the RequestSigner type for typed lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package api

import org.kodein.type.TypeReference
import app.net.signing.RequestSigner

class OAuthKeyPairToken : TypeReference<RequestSigner>()
