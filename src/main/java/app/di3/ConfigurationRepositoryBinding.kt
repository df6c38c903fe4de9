/*
 * Each invoke builds a ConfigurationRepositoryImpl from the default coroutine scope on
 * CoroutineScopes and the preferences that SecurityModuleProvider.providePrefs resolves from the
 * given DirectDI.
 */
package app.di3

import app.repository3.ConfigurationRepositoryImpl
import app.concurrent.CoroutineScopes
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

internal object ConfigurationRepositoryBinding : Function1<DirectDI, ConfigurationRepositoryImpl> {
    override fun invoke(di: DirectDI): ConfigurationRepositoryImpl {
        val defaultScope = CoroutineScopes.defaultScope
        val prefs = SecurityModuleProvider.providePrefs(di)
        return ConfigurationRepositoryImpl(defaultScope, prefs)
    }
}
