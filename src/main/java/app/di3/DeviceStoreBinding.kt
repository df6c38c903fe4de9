/*
 * Each invoke wraps the preferences from SecurityModuleProvider.providePrefs in a new DeviceStore,
 * its only dependency.
 */
package app.di3

import app.gateway.DeviceStore
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

internal object DeviceStoreBinding : Function1<DirectDI, DeviceStore> {
    override fun invoke(di: DirectDI): DeviceStore {
        val prefs = SecurityModuleProvider.providePrefs(di)
        return DeviceStore(prefs)
    }
}
