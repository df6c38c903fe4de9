package app.di.network

import app.config.AppConfig
import app.fixeddeposit.SavDepositApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * Uses CharPairs.client; the AppConfig argument is keyed by SavDepositApiConfigTypeRef.
 */
val SavDepositApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            SavDepositApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(SavDepositApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
