/*
 * Builds a UserRepositoryImpl on each invoke from two bound APIs, the preferences from
 * SecurityModuleProvider, the SignatureVerifier tagged with the biometrics alias, and an
 * AsyncAction from a String-argument factory.
 */
package app.di3

import app.async.AsyncAction
import app.fixeddeposit.DepositApi
import app.fixeddeposit.FixedDepositOperationsApi
import app.repository3.UserRepositoryImpl
import crypto.signature.SignatureVerifier
import di.Labeled
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import org.kodein.di.instance
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

internal object UserRepositoryBinding : Function1<DirectDI, UserRepositoryImpl> {
    override fun invoke(di: DirectDI): UserRepositoryImpl {
        val operationsApi = di.instance<FixedDepositOperationsApi>()
        val depositApi = di.instance<DepositApi>()
        val prefs = SecurityModuleProvider.providePrefs(di)
        val alias = Alias.Biometrics
        val signatureVerifier = di.instance<SignatureVerifier>(tag = alias)
        val label = di.instance<Labeled>().label
        // The factory argument is the Labeled label, the same lookup the HTTP-config binding uses
        // for its AsyncAction.
        val asyncAction = di.instance<String, AsyncAction>(arg = label)
        return UserRepositoryImpl(operationsApi, depositApi, prefs, signatureVerifier, asyncAction)
    }
}
