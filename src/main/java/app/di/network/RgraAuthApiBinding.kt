package app.di.network

import app.config.AppConfig
import auth.api.RgraAuthApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * Uses CharPairs.authClient like JalmeRaRepositoryBinding; it sits under the RgraAuthApiClient
 * key.
 */
val RgraAuthApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            RgraAuthApiImpl(
                CharPairs.authClient(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(RgraAuthApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
