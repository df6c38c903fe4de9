package app.di3

import app.detail.loader.NoticeLoader
import app.flags.FeatureFlagStore
import app.repository2.AuthRepository
import app.repository2.ApplicationRepository
import app.repository2.TradingProfileRepository
import firststep.FirstStepProcessor
import org.kodein.di.DI
import org.kodein.di.bindSingleton

/**
 * The repositories appDi imports, each bound under the interface its users look up and built by
 * the creator beside it in this package.
 */
val RepositoryModule = DI.Module(name = "repositoryModule") {
    bindSingleton<AuthRepository>(creator = SingletonBinding)
    bindSingleton<FirstStepProcessor>(creator = DispatcherServiceBinding)
    bindSingleton<ApplicationRepository>(creator = StorageServiceBinding)
    bindSingleton<FeatureFlagStore>(creator = CoroutineServiceBinding)
    bindSingleton<TradingProfileRepository>(creator = DocumentServiceBinding)
    bindSingleton<NoticeLoader>(creator = SessionServiceBinding2)
}
