/*
 * Assembles the application's Kodein container. It extends the base container, then imports the
 * feature modules and adds singleton bindings for labels, text transform and the disposition
 * repository. JvmName exposes the top-level appDi to Java callers as a static member of AppDi.
 * Each bindSingleton instance is created once, when first retrieved, and then shared.
 */
@file:JvmName("AppDi")
package app.di

import app.concurrent.LabelProvider
import app.concurrent.TextTransform
import app.database.di.dbModule
import app.di.modules.stateMachineModuleBinder
import app.di.modules2.module as useCaseModule
import app.di.network.apiModule
import app.di2.di as baseDi
import app.di3.DaoModule
import app.di3.gatewayModule
import app.di3.RepositoryModule
import app.files.FileModule
import app.keymanager.KeyStore2
import app.repository2.DispositionRepository
import app.repository3.ResonaAuthRepositoryImpl
import di.Labeled
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import key.module.KeyModuleProvider
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import prefmodule.PREF_MODULE
import prefmodule.SecurityModuleProvider

val appDi = DI {
    extend(baseDi)

    // ///////////////////////////////////////////////////////////////////////////
    // Modules
    // ///////////////////////////////////////////////////////////////////////////
    import(DaoModule.daoModule)
    import(gatewayModule)
    import(stateMachineModuleBinder)
    import(useCaseModule)
    import(apiModule)
    import(dbModule)
    import(FileModule.getFileModule())
    import(RepositoryModule)
    import(KeyModuleProvider.keyModule)
    import(PREF_MODULE)

    // LoginLabel receives the DI builder scope itself, so it can resolve other bindings.
    bindSingleton<Labeled> { LoginLabel(this) }
    bindSingleton<TextTransform> { ClientIdTransform }
    bindSingleton<LabelProvider> { UuidLabelProvider }
    // The bank-authentication repository that the password-reset and settings machines resolve (nothing else binds it).
    bindSingleton<DispositionRepository> {
        // Two dependencies are resolved by type, the preferences come from SecurityModuleProvider
        // through directDI, and the KeyStore2 is the one bound under the Alias.RGRA tag.
        ResonaAuthRepositoryImpl(instance(), instance(), SecurityModuleProvider.providePrefs(directDI), instance<KeyStore2>(tag = Alias.RGRA))
    }
}
