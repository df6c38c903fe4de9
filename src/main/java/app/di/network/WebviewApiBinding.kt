package app.di.network

import app.config.AppConfig
import app.fixeddeposit.WebviewApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * WebviewApiImpl gets CharPairs.client and the AppConfig keyed by WebviewApiConfigTypeRef.
 */
val WebviewApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            WebviewApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(WebviewApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
