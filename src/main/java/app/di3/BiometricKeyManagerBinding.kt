/*
 * Ignores the DI handle and constructs a BiometricKeyManager with no arguments on each invoke.
 */
package app.di3

import app.biometric.BiometricKeyManager
import org.kodein.di.DirectDIAware

object BiometricKeyManagerBinding : Function1<DirectDIAware, BiometricKeyManager> {
    override fun invoke(di: DirectDIAware): BiometricKeyManager {
        return BiometricKeyManager()
    }
}
