package app.di.network

import app.ktor.plugins.DoubleLoginInstaller
import app.ktor.plugins.JsonContentInstaller
import app.ktor.plugins.LoggingInstaller
import app.ktor.plugins.OAuthSupport
import app.ktor.plugins.DefaultRequestInstaller
import app.ktor.plugins.TimeoutInstaller
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberDetailFragment
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder

/**
 * Unlike NoAuthHttpClientConfigurer, this adds an OAuth step and uses DefaultRequestInstaller and
 * CommonResponseValidator.
 */
fun HttpClientConfigurer(scope: sc.S_2): (B4.g_2) -> Unit = { config ->
    config.g(G4.H_2.c, InstallPluginConfigurer)
    config.j(true)
    JsonContentInstaller.install(config)
    TimeoutInstaller.install(config)
    DefaultRequestInstaller.installDefaultRequest(config, UpdatePhoneNumberDetailFragment.holder(scope).appConfig())
    LoggingInstaller.install(config)
    G4.t_2.a(config, ResponseValidatorConfigurer)
    OAuthSupport.installOAuth(
        config,
        UpdatePhoneNumberDetailFragment.holder(scope).appConfig(),
        UpdatePhoneNumberDetailFragment.holder(scope).authConfig(),
        scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(OAuthConfigTypeRef().a()), AuthEventRegistry::class.java), null),
        scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(OAuthTokenTypeRef().a()), AuthTokenHolder::class.java), null)
    )
    DoubleLoginInstaller.install(config, UpdatePhoneNumberDetailFragment.holder(scope))
}
