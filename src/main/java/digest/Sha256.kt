package digest

import java.security.MessageDigest

/** The SHA-256 digest of these bytes. */
fun ByteArray.sha256(): ByteArray = MessageDigest.getInstance("SHA-256").digest(this)

/** The SHA-256 digest of these bytes as lowercase hex. */
fun ByteArray.sha256Hex(): String = sha256().joinToString("") { "%02x".format(it) }
