/*
 * Creates the OAuth-tagged AuthKeyPairDao. Its other two constructor arguments are resolved from
 * the container by their parameter types.
 */
package key.module

import app.keymanager.AuthKeyPairDao
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal object OAuthSingletonFactory : (DirectDIAware) -> AuthKeyPairDao {
    override fun invoke(bindingContext: DirectDIAware) = AuthKeyPairDao(
        Alias.OAuth,
        bindingContext.instance(),
        bindingContext.instance()
    )
}
