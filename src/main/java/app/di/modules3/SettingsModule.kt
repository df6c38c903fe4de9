/*
 * Holds one named Kodein module built from SettingsModuleInit that rejects silent overrides; the
 * getter always returns that same instance.
 */
package app.di.modules3

import org.kodein.di.DI

object SettingsModule {
    private val settingsModuleKey: DI.Module = DI.Module(
        name = "settingsModule",
        allowSilentOverride = false,
        init = SettingsModuleInit,
    )

    val settingsModule: DI.Module
        get() = settingsModuleKey
}
