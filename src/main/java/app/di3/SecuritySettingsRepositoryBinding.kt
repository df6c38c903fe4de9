/*
 * Each invoke builds a SecuritySettingsRepositoryImpl from the default coroutine scope on
 * CoroutineScopes and the preferences that SecurityModuleProvider.providePrefs resolves from the
 * given DirectDI.
 */
package app.di3

import app.concurrent.CoroutineScopes
import app.repository3.SecuritySettingsRepositoryImpl
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

internal object SecuritySettingsRepositoryBinding : Function1<DirectDI, SecuritySettingsRepositoryImpl> {
    override fun invoke(di: DirectDI): SecuritySettingsRepositoryImpl {
        val defaultScope = CoroutineScopes.defaultScope
        val prefs = SecurityModuleProvider.providePrefs(di)
        return SecuritySettingsRepositoryImpl(defaultScope, prefs)
    }
}
