@file:JvmName("AppDi")
package app.di

import app.concurrent.LabelProvider
import app.concurrent.TextTransform
import app.database.di.dbModule
import app.di.modules.StateMachineModule
import app.di.modules2.UseCaseModule
import app.di.network.ApiModuleDefinition
import app.di2.AppDi
import app.di3.DaoModule
import app.di3.GatewayModule
import app.di3.RepositoryModule
import app.files.FileModule
import di.Labeled
import key.module.KeyModuleProvider
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import prefmodule.PREF_MODULE

/**
 * Everything bound in AppDi.di stays resolvable here, and the modules imported below add their
 * bindings to it.
 */
val appDi = DI {
    extend(AppDi.di)

    // ///////////////////////////////////////////////////////////////////////////
    // Modules
    // ///////////////////////////////////////////////////////////////////////////
    import(DaoModule)
    import(GatewayModule)
    import(StateMachineModule)
    import(UseCaseModule)
    import(ApiModuleDefinition)
    import(dbModule)
    import(FileModule)
    import(RepositoryModule)
    import(KeyModuleProvider)
    import(PREF_MODULE)

    // Built once on first request; `this` lets it resolve other bindings from this container.
    bindSingleton<Labeled> { AcceptTermsBackAction(this) }
    bindSingleton<TextTransform> { MessageFormatter }
    bindSingleton<LabelProvider> { AccountAuthEmailResultCoroutine }
}
