/*
 * Creates the RGRA-tagged AuthKeyPairDao. Its remaining two constructor arguments come from the
 * container, inferred by type.
 */
package key.module

import app.keymanager.AuthKeyPairDao
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal object RgraSingletonFactory : (DirectDIAware) -> AuthKeyPairDao {
    override fun invoke(scope: DirectDIAware) = AuthKeyPairDao(
        Alias.RGRA,
        scope.instance(),
        scope.instance()
    )
}
