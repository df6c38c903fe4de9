package app.di3

import app.concurrent.CoroutineScopes
import app.repository3.SecuritySettingsRepositoryImpl
import prefmodule.SecurityModuleProvider
import sc.S_2

/**
 * Uses the shared default coroutine scope plus the preferences supplied by SecurityModuleProvider.
 */
internal object CoroutineServiceBinding : Function1<S_2, SecuritySettingsRepositoryImpl> {
    override fun invoke(di: S_2): SecuritySettingsRepositoryImpl {
        val defaultScope = CoroutineScopes.getDefaultScope()
        val prefs = SecurityModuleProvider.providePrefs(di)
        return SecuritySettingsRepositoryImpl(defaultScope, prefs)
    }
}
