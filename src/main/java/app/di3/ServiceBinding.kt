package app.di3

import app.repository3.ConfigurationRepositoryImpl
import app.concurrent.CoroutineScopes
import prefmodule.SecurityModuleProvider
import sc.S_2

/**
 * Same inputs as the security settings binding: shared default scope plus provided preferences.
 */
internal object ServiceBinding : Function1<S_2, ConfigurationRepositoryImpl> {
    override fun invoke(di: S_2): ConfigurationRepositoryImpl {
        val defaultScope = CoroutineScopes.getDefaultScope()
        val prefs = SecurityModuleProvider.providePrefs(di)
        return ConfigurationRepositoryImpl(defaultScope, prefs)
    }
}
