package app.di3

import app.gateway.SessionTokenStore
import prefmodule.SecurityModuleProvider
import sc.S_2

/**
 * SessionTokenStore is backed solely by the preferences from SecurityModuleProvider.
 */
internal object BindB2Binding : Function1<S_2, SessionTokenStore> {
    override fun invoke(di: S_2): SessionTokenStore {
        val prefs = SecurityModuleProvider.providePrefs(di)
        return SessionTokenStore(prefs)
    }
}
