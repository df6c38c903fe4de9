/*
 * Binds two KeyStore2 singletons that differ only by Alias tag. Each is created once, on first
 * request, and provider helpers fetch them by tag.
 */
package key.module

import app.keymanager.KeyStore2
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import org.kodein.di.DI
import org.kodein.di.DirectDIAware
import org.kodein.di.bindSingleton
import org.kodein.di.instance

object KeyModuleProvider {

    /**
     * Resolution fails with Kodein's not-found error unless the container holds a KeyStore2
     * binding with this tag.
     */
    fun provideRgraManager(fc: DirectDIAware): KeyStore2 = fc.instance(
        tag = Alias.RGRA
    )

    fun provideOAuthManager(fc: DirectDIAware): KeyStore2 = fc.instance(
        tag = Alias.OAuth
    )

    val keyModule = DI.Module("keyModule") {
        bindSingleton<KeyStore2>(tag = Alias.RGRA, creator = RgraSingletonFactory)
        bindSingleton<KeyStore2>(tag = Alias.OAuth, creator = OAuthSingletonFactory)
    }
}
