package app.di.network

import app.ktor.plugins.DefaultRequestInstallerAlt
import app.ktor.plugins.DoubleLoginInstaller
import app.ktor.plugins.JsonContentInstaller
import app.ktor.plugins.LoggingInstaller
import app.ktor.plugins.TimeoutInstaller
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberDetailFragment

/**
 * Same step order as HttpClientConfigurer minus the OAuth step, with DefaultRequestInstallerAlt
 * and NoAuthResponseValidatorConfigurer swapped in.
 */
fun NoAuthHttpClientConfigurer(scope: sc.S_2): (B4.g_2) -> Unit = { config ->
    config.g(G4.H_2.c, NoAuthInstallPluginConfigurer)
    config.j(true)
    JsonContentInstaller.install(config)
    TimeoutInstaller.install(config)
    DefaultRequestInstallerAlt.installDefaultRequest(config, UpdatePhoneNumberDetailFragment.holder(scope).appConfig())
    LoggingInstaller.install(config)
    G4.t_2.a(config, NoAuthResponseValidatorConfigurer)
    DoubleLoginInstaller.install(config, UpdatePhoneNumberDetailFragment.holder(scope))
}
