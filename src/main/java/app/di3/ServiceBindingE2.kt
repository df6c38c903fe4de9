package app.di3

import app.gateway.KeyPairSignerImpl
import key.module.KeyModuleProvider
import sc.S_2

/**
 * KeyPairSignerImpl needs only the OAuth manager from KeyModuleProvider.
 */
internal object ServiceBindingE2 : Function1<S_2, KeyPairSignerImpl> {
    override fun invoke(di: S_2): KeyPairSignerImpl {
        val oauthManager = KeyModuleProvider.provideOAuthManager(di)
        return KeyPairSignerImpl(oauthManager)
    }
}
