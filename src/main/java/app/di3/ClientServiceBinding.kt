package app.di3

import app.gateway.DeviceStore
import prefmodule.SecurityModuleProvider
import sc.S_2

/**
 * DeviceStore depends only on the preferences supplied by SecurityModuleProvider.
 */
internal object ClientServiceBinding : Function1<S_2, DeviceStore> {
    override fun invoke(di: S_2): DeviceStore {
        val prefs = SecurityModuleProvider.providePrefs(di)
        return DeviceStore(prefs)
    }
}
