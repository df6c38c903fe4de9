package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.FixedDepositGatewayImpl

/**
 * FixedDepositGatewayImpl is built on the BaseClientTag client with the AppConfig keyed by
 * FixedDepositGatewayConfigTypeRef.
 */
val FixedDepositGatewayBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            FixedDepositGatewayImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
