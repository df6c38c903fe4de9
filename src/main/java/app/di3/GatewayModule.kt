package app.di3

import app.async.AsyncAction
import app.config.AppConfig
import app.contract.LabelHolder
import logging.LogSink
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton
import app.repository.PlacementRepository
import session.SessionStore
import app.net.signing.RequestSigner

val gatewayModule = DI.Module(name = "gatewayModule", init = GatewayModuleBindings)

/**
 * Registers every binding of gatewayModule. Each singleton is built once per container, on first
 * retrieval.
 */
object GatewayModuleBindings : Function1<DI.Builder, Unit> {
    override fun invoke(builder: DI.Builder) {
        builder.bindSingleton<SessionStore>(creator = ClientServiceBinding)
        builder.bindSingleton<LogSink>(creator = ReaderServiceBinding)
        // One AsyncAction per distinct String argument; a repeated argument returns the cached
        // instance.
        builder.bindMultiton<String, AsyncAction>(creator = MultitonBinding)
        builder.bindSingleton<RequestSigner>(creator = RequestSignerBinding)
        builder.bindSingleton<LabelHolder>(creator = LabelHolderBinding)
        builder.bindSingleton<AppConfig>(creator = BindingFactory)
        builder.bindSingleton<PlacementRepository>(creator = RepositoryFactory)
    }
}
