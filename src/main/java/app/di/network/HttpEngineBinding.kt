package app.di.network

import app.config.AppConfig
import app.mpp.report.HttpClientFactory

/**
 * The hosts given to HttpClientFactory come from the AppConfig keyed by HttpEngineConfigTypeRef.
 */
val HttpEngineBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            val appConfig = scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(HttpEngineConfigTypeRef().a()), AppConfig::class.java), null)
            HttpClientFactory.create(HttpEngineConfigurer(appConfig))
        }
