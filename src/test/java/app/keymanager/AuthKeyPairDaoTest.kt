/*
 * Tests the RGRA-alias key pair DAO against an in-memory Android key store. Each test generates a
 * pair, then signs and checks the signature two ways: through the exported public key and through
 * the returned manager. It also covers rotating the pair with updateKeyPair and dropping it with
 * invalidate. The alias gateway is a field, so a test can read the alias the DAO wrote into it.
 */
package app.keymanager

import android.app.Application
import android.util.Base64
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import keyalias.RgraKeyAliasGateway
import keyexpiration.RgraKeyExpirationGateway
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.keystore.AndroidKeyStoreStandIn
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthKeyPairDaoTest {

    /**
     * Both aliases start null, and generateKeyPair fills in rgraAlias, which the first test checks
     * starts with Alias.RGRA.tag.
     */
    private val aliases = object : RgraKeyAliasGateway {
        override var authAlias: String? = null
        override var rgraAlias: String? = null
    }
    /**
     * The expiration gateway is an empty object, so only the interface's default members are used.
     */
    private val dao = AuthKeyPairDao(Alias.RGRA, aliases, object : RgraKeyExpirationGateway {})

    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    /**
     * Rebuilds an RSA key from its Base64 X.509 encoding and checks a Base64 SHA256withRSA
     * signature without going through the DAO, so true shows that the exported key and the
     * signature belong together.
     */
    private fun verifies(publicKey: String, data: ByteArray, signature: String): Boolean {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)))
        return Signature.getInstance("SHA256withRSA").run {
            initVerify(key)
            update(data)
            verify(Base64.decode(signature, Base64.NO_WRAP))
        }
    }

    @Test
    fun signatureVerifiesWithTheKeyManagersPublicKey() {
        val manager = dao.generateKeyPair()
        assertTrue(aliases.rgraAlias!!.startsWith(Alias.RGRA.tag))
        val data = "challenge".toByteArray()
        val signature = dao.sign(data)

        assertTrue(verifies(dao.publicKeyString, data, signature))
        // The manager takes raw signature bytes, so the Base64 string from sign is decoded first;
        // the same signature must fail on different data.
        assertTrue(manager.verify(Base64.decode(signature, Base64.NO_WRAP), data))
        assertFalse(manager.verify(Base64.decode(signature, Base64.NO_WRAP), "other".toByteArray()))
    }

    @Test
    fun failedRotationKeepsTheOldKeyAndInvalidateDropsIt() {
        dao.generateKeyPair()
        val before = dao.publicKeyString
        // error() in the block throws IllegalStateException, and updateKeyPair lets it through;
        // the unchanged public key afterwards shows the new pair was not adopted.
        try {
            runBlocking { dao.updateKeyPair { _, _ -> error("server refused") } }
            fail()
        } catch (expected: IllegalStateException) {
        }
        assertEquals(before, dao.publicKeyString)

        // The block receives the new public key and a signer for the new pair, and a signature
        // made with that signer must verify under that key before the DAO switches over.
        runBlocking { dao.updateKeyPair { publicKey, signer -> assertTrue(verifies(publicKey, byteArrayOf(1), signer(byteArrayOf(1)))) } }
        assertNotEquals(before, dao.publicKeyString)

        // After invalidate, hasValidKey is false and sign throws IllegalStateException.
        dao.invalidate()
        assertFalse(dao.hasValidKey())
        try {
            dao.sign(byteArrayOf(1))
            fail()
        } catch (expected: IllegalStateException) {
        }
    }
}
