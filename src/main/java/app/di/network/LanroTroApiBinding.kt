package app.di.network

import app.config.AppConfig
import app.fixeddeposit.LanroTroApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * LanroTroApiImpl gets CharPairs.client and the AppConfig keyed by LanroTroApiConfigTypeRef.
 */
val LanroTroApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            LanroTroApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(LanroTroApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
