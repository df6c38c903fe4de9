package app.di.network

/**
 * NoAuthInstallPluginConfigurer and WebViewInstallPluginConfigurer make this identical call with
 * 6.
 */
val InstallPluginConfigurer: (G4.H_2.a_2) -> Unit
    get() = { pluginConfig -> pluginConfig.b(6) }
