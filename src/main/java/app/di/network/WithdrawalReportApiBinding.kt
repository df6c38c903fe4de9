package app.di.network

import app.config.AppConfig
import app.fixeddeposit.WithdrawalReportApiImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * WithdrawalReportApiImpl is built on CharPairs.client with the AppConfig keyed by
 * WithdrawalReportApiConfigTypeRef.
 */
val WithdrawalReportApiBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            WithdrawalReportApiImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(WithdrawalReportApiConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
