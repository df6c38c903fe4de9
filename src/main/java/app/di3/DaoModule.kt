/*
 * Defines a Kodein module that binds SignatureVerifier under the Alias.Biometrics tag to one
 * shared instance.
 */
package app.di3

import crypto.signature.SignatureVerifier
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

object DaoModule {
    const val tag: Int = 0
    val daoModule: DI.Module = DI.Module("daoModule") {
        val alias = Alias.Biometrics
        val binding = bind<SignatureVerifier>(tag = alias)
        // Kodein's singleton builds the instance on first retrieval and reuses it afterward.
        binding.with(
            singleton(null, true, BiometricKeyManagerBinding),
        )
    }
}
