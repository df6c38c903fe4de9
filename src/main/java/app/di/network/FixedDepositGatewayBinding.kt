package app.di.network

import app.config.AppConfig
import app.fixeddeposit.FixedDepositGatewayImpl
import jp.co.qualatro.rgra.feature.jalmera.CharPairs

/**
 * FixedDepositGatewayImpl is built on CharPairs.client with the AppConfig keyed by
 * FixedDepositGatewayConfigTypeRef.
 */
val FixedDepositGatewayBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            FixedDepositGatewayImpl(
                CharPairs.client(scope),
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(FixedDepositGatewayConfigTypeRef().a()), AppConfig::class.java), null)
            )
        }
