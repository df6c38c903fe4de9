package api

import org.kodein.type.r_2
import app.net.signing.RequestSigner

/**
 * Fixes the type argument to RequestSigner; one subclass per bound type.
 */
class OAuthKeyPairToken : r_2<RequestSigner>()
