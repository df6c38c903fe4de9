/*
 * Each invoke wraps the preferences from SecurityModuleProvider.providePrefs in a new
 * SessionTokenStore, the store's only dependency.
 */
package app.di3

import app.gateway.SessionTokenStore
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

internal object SessionTokenStoreBinding : Function1<DirectDI, SessionTokenStore> {
    override fun invoke(di: DirectDI): SessionTokenStore {
        val prefs = SecurityModuleProvider.providePrefs(di)
        return SessionTokenStore(prefs)
    }
}
