package app.di3

import app.async.AsyncAction
import app.config.AppConfig
import app.contract.LabelHolder
import keyexpiration.RgraKeyExpirationGateway
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton
import app.repository.PlacementRepository
import keyalias.RgraKeyAliasGateway
import app.net.signing.RequestSigner

val gatewayModule = DI.Module(name = "gatewayModule", init = GatewayModuleBindings)

/**
 * Registers every binding of gatewayModule. Each singleton is built once per container, on first
 * retrieval.
 */
object GatewayModuleBindings : Function1<DI.Builder, Unit> {
    override fun invoke(builder: DI.Builder) {
        builder.bindSingleton<RgraKeyAliasGateway>(creator = ClientServiceBinding)
        builder.bindSingleton<RgraKeyExpirationGateway>(creator = ReaderServiceBinding)
        // One AsyncAction per distinct String argument; a repeated argument returns the cached
        // instance.
        builder.bindMultiton<String, AsyncAction>(creator = MultitonBinding)
        builder.bindSingleton<RequestSigner>(creator = ServiceBindingE2)
        builder.bindSingleton<LabelHolder>(creator = BindB2Binding)
        builder.bindSingleton<AppConfig>(creator = BindingFactory)
        builder.bindSingleton<PlacementRepository>(creator = RepositoryFactory)
    }
}
