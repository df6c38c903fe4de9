package app.keymanager

import jp.co.qualatro.rgra.mpp.key.manager.Alias
import jp.co.qualatro.rgra.mpp.key.manager.KeyManager
import jp.co.qualatro.rgra.mpp.key.manager.KeyManagerImpl
import keyalias.RgraKeyAliasGateway
import keyexpiration.RgraKeyExpirationGateway
import util.convertToBase64String
import util.putEntry
import java.util.UUID

/**
 * Manages the authentication [KeyManager] lifecycle for one [Alias] kind.
 *
 * Owns the [KeyManager] instances keyed by alias; generates new key-pairs on
 * demand; prunes stale [KeyManager] instances after switching active alias.
 * The active alias is read from and written to [RgraKeyAliasGateway].
 */
class AuthKeyPairDao(
    private val alias: Alias,
    private val keyAliasGateway: RgraKeyAliasGateway,
    private val rgraKeyExpirationGateway: RgraKeyExpirationGateway
) : KeyStore2 {

    /**
     * Keyed by alias string; after construction, generateKeyPair or a successful rotation it holds
     * at most one entry.
     */
    private val keyManagers: HashMap<String, KeyManager> = hashMapOf()

    /**
     * Only Alias.OAuth and Alias.RGRA are accepted; any other kind throws at construction. With no
     * stored alias the map stays empty and hasValidKey returns false.
     */
    init {
        // Look up the current alias for our key kind and create the KeyManager.
        val currentAlias: String? = when (alias) {
            Alias.OAuth -> keyAliasGateway.authAlias
            Alias.RGRA -> keyAliasGateway.rgraAlias
            else -> throw IllegalStateException("Invalid Alias")
        }
        // generateKeyPair is not called here; the stored alias is only wrapped.
        currentAlias?.let {
            keyManagers.putEntry(it, createKeyManager(it))
        }
    }

    /**
     * Current alias for this key kind, or null if none is set.
     */
    private fun getCurrentAliasOrNull(): String? {

        return when (alias) {
            Alias.OAuth -> keyAliasGateway.authAlias
            Alias.RGRA -> keyAliasGateway.rgraAlias
            else -> throw IllegalStateException("Invalid Alias")
        }
    }

    private fun requireCurrentAlias(): String {

        return checkNotNull(getCurrentAliasOrNull()) {
            "There is no Current alias of KeyManager."
        }
    }

    /**
     * Throws IllegalStateException when no alias is stored or the map has no entry for it, as
     * after invalidate.
     */
    private fun getCurrentKeyManager(): KeyManager =
        checkNotNull(keyManagers[requireCurrentAlias()]) {
            "Cannot access KeyManager."
        }

    private fun createKeyManager(alias: String): KeyManager =
        KeyManagerImpl(this.alias, alias)

    /**
     * Passing null clears the stored alias. Other kinds are ignored here because the constructor
     * already rejects them.
     */
    private fun setAlias(alias: String?) {
        when (this.alias) {
            Alias.OAuth -> keyAliasGateway.authAlias = alias
            Alias.RGRA -> keyAliasGateway.rgraAlias = alias
            else -> {}
        }
    }

    /**
     * Get currentKeyManager
     */
    override fun generateKeyPair(): KeyManager {

        // Take this opportunity to delete the old authKeyPair
        if (keyManagers.isNotEmpty()) {
            // Deletes every held key-pair and the stored alias before a new one is made.
            invalidate()
        }

        // Generate alias for new keyManager
        val prefix = alias.tag
        val uuid = UUID.randomUUID().toString()
        // The kind's prefix followed by a 36-character UUID string, so each generation gets a
        // fresh alias.
        val newAlias = prefix + uuid
        setAlias(newAlias)

        // Build new keyManager
        val keyManager = createKeyManager(newAlias)
        (keyManager as KeyManagerImpl).generateKeyPair()
        keyManagers.putEntry(newAlias, keyManager)

        // Read back through the gateway, so the returned instance is the one registered under the
        // alias just stored.
        return requireNotNull(keyManagers[requireCurrentAlias()])
    }

    /**
     * The current alias and key stay in use for sign while block runs; nothing switches until
     * block returns.
     */
    override suspend fun updateKeyPair(
        block: suspend (publicKey: String, signer: (ByteArray) -> String) -> Unit
    ) {
        // generate next alias
        val prefix = StringBuilder().append(alias.tag)
        val uuid = UUID.randomUUID().toString()
        val nextAlias = prefix.append(uuid).toString()

        // issue new keyPair
        val nextKeyManager = createKeyManager(nextAlias)
        (nextKeyManager as KeyManagerImpl).generateKeyPair()

        val nextPublicKeyString = nextKeyManager.getEncodedPublicKey().convertToBase64String()

        // runCatching catches every Throwable from block, cancellation included; it is rethrown
        // after cleanup.
        val result = runCatching {
            // Hand nextPublicKey and a signer for it to the caller
            block(nextPublicKeyString) { data ->
                // request signing data to nextKeyManager
                nextKeyManager.sign(data).convertToBase64String()
            }
        }

        // Switch on success, or revert on failure.
        if (result.isSuccess) {
            // The stored alias is switched first, then all old key-pairs are deleted and the map
            // rebuilt with the new manager as its only entry.
            setAlias(nextAlias)
            keyManagers.forEach { (_, manager) ->
                manager.deleteKeyPair(false)
            }
            keyManagers.clear()
            keyManagers.putEntry(requireCurrentAlias(), nextKeyManager)
        }
        if (result.exceptionOrNull() != null) {
            // Only the new key-pair is removed; the old alias and map are untouched, so the
            // previous key keeps signing.
            nextKeyManager.deleteKeyPair(false)
        }

        return result.getOrThrow()
    }

    override val publicKeyString: String
        get() = getCurrentKeyManager().getEncodedPublicKey().convertToBase64String()

    override fun hasValidKey(): Boolean {
        val keyManager = getCurrentAliasOrNull()?.let { keyManagers[it] }
        // A missing alias or map entry gives false instead of throwing, unlike publicKeyString
        // and sign.
        return keyManager?.hasValidKeyPair() ?: false
    }

    override fun invalidate() {
        // The alias is cleared first, so afterwards sign and publicKeyString throw
        // IllegalStateException.
        setAlias(null)
        keyManagers.forEach { (_, manager) ->
            manager.deleteKeyPair()
        }
        keyManagers.clear()
    }

    override fun sign(data: ByteArray): String = getCurrentKeyManager().sign(data).convertToBase64String()

}
