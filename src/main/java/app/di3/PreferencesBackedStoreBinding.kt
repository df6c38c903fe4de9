/*
 * Each call resolves preferences against the given container and returns a new
 * PreferencesBackedStore over them.
 */
package app.di3

import app.gateway.PreferencesBackedStore
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

/**
 * PreferencesBackedStore wraps just the preferences supplied by SecurityModuleProvider.
 */
internal object PreferencesBackedStoreBinding : Function1<DirectDI, PreferencesBackedStore> {
    override fun invoke(di: DirectDI): PreferencesBackedStore {
        // Resolved through the provider, not by an instance lookup.
        val prefs = SecurityModuleProvider.providePrefs(di)
        return PreferencesBackedStore(prefs)
    }
}
