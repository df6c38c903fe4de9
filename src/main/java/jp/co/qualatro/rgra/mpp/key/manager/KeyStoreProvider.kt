/*
 * Opens the Android Keystore and loads it with null, which is how that keystore is initialised.
 */
package jp.co.qualatro.rgra.mpp.key.manager

import java.security.KeyStore

internal object KeyStoreProvider : () -> KeyStore {
    override fun invoke(): KeyStore {
        return KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
    }
}
