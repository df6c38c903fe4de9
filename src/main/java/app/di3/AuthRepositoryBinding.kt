/*
 * Gathers the default and IO coroutine scopes from CoroutineScopes, the OAuth manager from
 * provideOAuthManager, preferences from providePrefs and four bound services into a new
 * AuthRepositoryImpl on each invoke.
 */
package app.di3

import app.concurrent.CoroutineScopes
import app.concurrent.LabelProvider
import app.concurrent.TextTransform
import app.config.AppConfig
import app.fixeddeposit.FixedDepositOperationsApi
import key.module.KeyModuleProvider.provideOAuthManager
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import prefmodule.providePrefs
import app.repository3.AuthRepositoryImpl

internal object AuthRepositoryBinding : Function1<DirectDIAware, AuthRepositoryImpl> {
    override fun invoke(di: DirectDIAware): AuthRepositoryImpl {
        // The scopes come from CoroutineScopes rather than the container. The default scope is
        // passed before the IO scope, and since both share a type, a swap would still compile.
        val defaultScope = CoroutineScopes.defaultScope
        val ioScope = CoroutineScopes.ioScope
        val oAuthManager = provideOAuthManager(di)
        val fixedDepositOperationsApi = di.instance<FixedDepositOperationsApi>()
        val prefs = providePrefs(di)
        val appConfig = di.instance<AppConfig>()
        val textTransform = di.instance<TextTransform>()
        val labelProvider = di.instance<LabelProvider>()
        return AuthRepositoryImpl(defaultScope, ioScope, oAuthManager, fixedDepositOperationsApi, prefs, appConfig, textTransform, labelProvider)
    }
}
