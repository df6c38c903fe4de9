package app.di.network

/**
 * Identical to InstallPluginConfigurer; only NoAuthHttpClientConfigurer uses it.
 */
val NoAuthInstallPluginConfigurer: (G4.H_2.a_2) -> Unit
    get() = { pluginConfig -> pluginConfig.b(6) }
