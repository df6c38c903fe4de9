/*
 * Registers seven gateway-related bindings in a named Kodein module. The module's init is a
 * function object that binds each type to a creator object; six bindings are singletons and one is
 * a multiton keyed by String.
 */
package app.di3

import app.async.AsyncAction
import app.config.AppConfig
import app.contract.LabelHolder
import keyexpiration.RgraKeyExpirationGateway
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton
import app.repository.WebViewApiGateway
import keyalias.RgraKeyAliasGateway
import app.net.signing.RequestSigner

/**
 * Kodein runs the init object when this module is imported into a DI container.
 */
val gatewayModule = DI.Module(name = "gatewayModule", init = GatewayModuleBindings)

object GatewayModuleBindings : Function1<DI.Builder, Unit> {
    override fun invoke(builder: DI.Builder) {
        builder.bindSingleton<RgraKeyAliasGateway>(creator = DeviceStoreBinding)
        builder.bindSingleton<RgraKeyExpirationGateway>(creator = PreferencesBackedStoreBinding)
        // A multiton creates one AsyncAction for each distinct String argument and reuses it when
        // the same key is requested again.
        builder.bindMultiton<String, AsyncAction>(creator = AppInitializerBinding)
        builder.bindSingleton<RequestSigner>(creator = KeyPairSignerBinding)
        builder.bindSingleton<LabelHolder>(creator = SessionTokenStoreBinding)
        builder.bindSingleton<AppConfig>(creator = HttpConfigBinding)
        builder.bindSingleton<WebViewApiGateway>(creator = WebViewApiGatewayBinding)
    }
}
