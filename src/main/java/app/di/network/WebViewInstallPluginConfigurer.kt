package app.di.network

/**
 * Same call with 6 as InstallPluginConfigurer and NoAuthInstallPluginConfigurer.
 */
val WebViewInstallPluginConfigurer: (G4.H_2.a_2) -> Unit
    get() = { pluginConfig -> pluginConfig.b(6) }
