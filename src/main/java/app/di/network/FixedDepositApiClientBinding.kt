package app.di.network

import app.config.AppConfig
import app.fixeddeposit.FixedDepositApiClient
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * FixedDepositApiClient gets CharPairs.client and the AppConfig keyed by
 * FixedDepositApiClientConfigTypeRef.
 */
val FixedDepositApiClientBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            FixedDepositApiClient(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(FixedDepositApiClientConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
