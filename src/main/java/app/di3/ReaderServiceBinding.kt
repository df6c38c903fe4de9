package app.di3

import app.gateway.PreferencesBackedStore
import prefmodule.SecurityModuleProvider
import sc.S_2

/**
 * PreferencesBackedStore wraps just the preferences supplied by SecurityModuleProvider.
 */
internal object ReaderServiceBinding : Function1<S_2, PreferencesBackedStore> {
    override fun invoke(di: S_2): PreferencesBackedStore {
        val prefs = SecurityModuleProvider.providePrefs(di)
        return PreferencesBackedStore(prefs)
    }
}
