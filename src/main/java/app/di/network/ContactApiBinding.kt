package app.di.network

import app.config.AppConfig
import app.fixeddeposit.ContactApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * ContactApiImpl gets CharPairs.client and the AppConfig keyed by ContactApiConfigTypeRef.
 */
val ContactApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            ContactApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(ContactApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
