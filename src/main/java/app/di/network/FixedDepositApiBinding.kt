package app.di.network

import app.config.AppConfig
import app.fixeddeposit.FixedDepositApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * FixedDepositApiImpl gets CharPairs.client and the AppConfig keyed by
 * FixedDepositApiConfigTypeRef.
 */
val FixedDepositApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            FixedDepositApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(FixedDepositApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
