@file:JvmName("AppDi")
package app.di

import app.concurrent.LabelProvider
import app.concurrent.TextTransform
import app.database.di.dbModule
import app.authflow.AppStateMachine
import app.di.modules.MultitonFactoryE
import app.di.modules2.module as useCaseModule
import app.di.network.apiModule
import app.di2.di as baseDi
import app.di3.DaoModule
import app.di3.gatewayModule
import app.di3.RepositoryModule
import app.files.FileModule
import di.Labeled
import key.module.KeyModuleProvider
import org.kodein.di.DI
import org.kodein.di.bindings.Multiton
import org.kodein.di.bindSingleton
import org.kodein.type.generic
import prefmodule.PREF_MODULE

/**
 * Everything bound in AppDi.di stays resolvable here, and the modules imported below add their
 * bindings to it.
 */
val appDi = DI {
    extend(baseDi)

    // ///////////////////////////////////////////////////////////////////////////
    // Modules
    // ///////////////////////////////////////////////////////////////////////////
    import(DaoModule.daoModule)
    import(gatewayModule)
    // stateMachineModuleBinder (app.di.modules) waits on feature state machines that don't compile yet;
    // until it does, the app state machine, its first binding, is bound here.
    // import(stateMachineModuleBinder)
    import(useCaseModule)
    Bind(null, null, Multiton(scope, contextType, explicitContext, generic<String>(), generic<AppStateMachine>(), null, true, MultitonFactoryE))
    import(apiModule)
    import(dbModule)
    import(FileModule.getFileModule())
    import(RepositoryModule)
    import(KeyModuleProvider.keyModule)
    import(PREF_MODULE)

    // Built once on first request; `this` lets it resolve other bindings from this container.
    bindSingleton<Labeled> { LoginLabel(this) }
    bindSingleton<TextTransform> { ClientIdTransform }
    bindSingleton<LabelProvider> { UuidLabelProvider }
}
