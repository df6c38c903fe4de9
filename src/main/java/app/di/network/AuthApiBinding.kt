package app.di.network

import app.config.AppConfig
import app.fixeddeposit.AuthApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * AuthApiImpl, from app.fixeddeposit, uses CharPairs.client like the other fixed-deposit APIs.
 */
val AuthApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            AuthApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(AuthApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
