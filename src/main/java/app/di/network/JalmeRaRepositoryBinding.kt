package app.di.network

import app.config.AppConfig
import auth.api.UserApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * Builds auth.api.UserApiImpl, not app.fixeddeposit.UserApiImpl, on CharPairs.authClient rather
 * than client.
 */
val JalmeRaRepositoryBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            UserApiImpl(
                CharPairs.authClient(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(UserApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
