package app.di.network

import app.config.AppConfig
import app.fixeddeposit.UserApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * Builds app.fixeddeposit.UserApiImpl on CharPairs.client; auth.api.UserApiImpl uses authClient
 * instead.
 */
val FixedDepositUserApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            UserApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(FixedDepositUserApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
