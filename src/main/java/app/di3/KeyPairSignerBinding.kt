/*
 * Builds a new KeyPairSignerImpl on each invocation from the OAuth manager that KeyModuleProvider
 * supplies for the given container; nothing else is resolved.
 */
package app.di3

import app.gateway.KeyPairSignerImpl
import key.module.KeyModuleProvider
import org.kodein.di.DirectDI

/**
 * KeyPairSignerImpl needs only the OAuth manager from KeyModuleProvider.
 */
internal object KeyPairSignerBinding : Function1<DirectDI, KeyPairSignerImpl> {
    override fun invoke(di: DirectDI): KeyPairSignerImpl {
        val oauthManager = KeyModuleProvider.provideOAuthManager(di)
        return KeyPairSignerImpl(oauthManager)
    }
}
