package app.di.network

import app.config.AppConfig
import app.fixeddeposit.CardApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * CardApiImpl gets CharPairs.client and the AppConfig keyed by CardApiConfigTypeRef.
 */
val CardApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            CardApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(CardApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
