/*
 * Assembles an AppInitializerImpl from seven collaborators drawn from one DirectDI. The
 * preferences and two key-module managers come from provider objects. A SignatureVerifier comes
 * from the biometrics alias tag, an ExternalService from a String-argument factory, and AssetStore
 * and AuthEventRegistry from plain bindings. They are passed to the constructor in that order.
 */
package app.di3

import app.concurrent.ExternalService
import app.gateway.AppInitializerImpl
import app.calvezo.AssetStore
import crypto.signature.SignatureVerifier
import di.Labeled
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import key.module.KeyModuleProvider
import org.kodein.di.instance
import prefmodule.SecurityModuleProvider
import org.kodein.di.DirectDI

internal object AppInitializerBinding : Function2<DirectDI, String, AppInitializerImpl> {
    override fun invoke(di: DirectDI, key: String): AppInitializerImpl {
        val prefs = SecurityModuleProvider.providePrefs(di)
        val oauthManager = KeyModuleProvider.provideOAuthManager(di)
        val rgraManager = KeyModuleProvider.provideRgraManager(di)
        val tag = DaoModule.tag
        val alias = Alias.Biometrics
        // Alias.Biometrics is the tag, so only the verifier bound under that alias is returned.
        val signatureVerifier = di.instance<SignatureVerifier>(tag = alias)
        // The Labeled label is the factory's argument and selects the ExternalService returned.
        val label = di.instance<Labeled>().label
        val externalService = di.instance<String, ExternalService>(arg = label)
        val assetStore = di.instance<AssetStore>()
        val authRegistry = di.instance<AuthEventRegistry>()
        return AppInitializerImpl(prefs, oauthManager, rgraManager, signatureVerifier, externalService, assetStore, authRegistry)
    }
}
