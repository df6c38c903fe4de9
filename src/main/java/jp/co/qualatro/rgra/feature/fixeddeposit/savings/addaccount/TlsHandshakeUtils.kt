/*
 * Reads and writes the finite-field Diffie-Hellman group of a TLS key exchange using Bouncy
 * Castle, alongside a few unrelated helpers. readDhGroup parses p and g. It returns an RFC 7919
 * named group when both match one that the client's supported groups allow; otherwise it falls
 * back to a known standard group or the raw values, which verifierProvider must accept.
 * writeDhGroup does the reverse, emitting p then g as 16-bit length-prefixed unsigned bytes.
 */
@file:Suppress("MagicNumber")

@file:JvmName("TlsHandshakeUtils")
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout
import org.bouncycastle.tls.crypto.TlsDHConfig
import org.bouncycastle.tls.crypto.DHStandardGroups
import org.bouncycastle.tls.crypto.DHGroup
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors
import org.bouncycastle.tls.AlertDescription
import org.bouncycastle.tls.KeyExchangeAlgorithm
import org.bouncycastle.tls.NamedGroup
import org.bouncycastle.tls.TlsFatalAlert
import org.bouncycastle.tls.TlsUtils
import org.bouncycastle.tls.TlsDHGroupVerifier
import org.bouncycastle.tls.TlsContext
import org.bouncycastle.util.Arrays
import org.bouncycastle.util.BigIntegers

/**
 * Returns 1 only for the listed values of TlsUtils.getKeyExchangeAlgorithm and 0 for all others,
 * including unknown ones.
 */
fun classifyAlgorithm(algorithm: Int): Int {
    return when (TlsUtils.getKeyExchangeAlgorithm(algorithm)) {
        KeyExchangeAlgorithm.DHE_DSS, KeyExchangeAlgorithm.DHE_RSA, KeyExchangeAlgorithm.DH_DSS,
        KeyExchangeAlgorithm.DH_RSA, KeyExchangeAlgorithm.DH_anon, KeyExchangeAlgorithm.DHE_PSK -> 1
        else -> 0
    }
}

fun SerialDescriptor.hashDescriptor(typeParameters: Array<SerialDescriptor>): Int {
    // Mixes serial name, type parameters, element names and element kinds, in that order, with the
    // multiply-by-31 scheme. Int overflow wraps silently, and elementDescriptors is walked twice.
    val nameHash = serialName.hashCode()
    val generics = typeParameters.contentHashCode()
    val elements = elementDescriptors
    var eh = 1
    for (e in elements) eh = eh * 31 + e.serialName.hashCode()
    var kh = 1
    for (e in elements) kh = kh * 31 + e.kind.hashCode()
    return ((nameHash * 31 + generics) * 31 + eh) * 31 + kh
}

fun readDhGroup(
    context: TlsContext,
    verifierProvider: TlsDHGroupVerifier,
    input: InputStream,
): TlsDHConfig {
    // Each value is a 16-bit length-prefixed byte string of at least one byte. Sign flag 1 reads
    // the bytes as an unsigned big-endian number, so a leading 0x80 byte still gives a positive
    // value.
    val pLen = TlsUtils.readOpaque16(input, 1)
    val prime = BigInteger(1, pLen)
    val gLen = TlsUtils.readOpaque16(input, 1)
    val generator = BigInteger(1, gLen)

    val predefinedGroups = intArrayOf(
        NamedGroup.ffdhe2048, NamedGroup.ffdhe3072, NamedGroup.ffdhe4096,
        NamedGroup.ffdhe6144, NamedGroup.ffdhe8192,
    )
    var matchedGroupId = -1
    for (id in predefinedGroups) {
        val g = predefinedGroup(id)
        if (g != null && g.p == prime && g.g == generator) {
            matchedGroupId = id
            break
        }
    }
    // A named match is allowed only if the client's supported groups include it. When that list is
    // null the check is skipped and the named id is returned.
    if (matchedGroupId >= 0) {
        val supported = context.securityParametersHandshake.clientSupportedGroups
        if (supported != null && !Arrays.contains(supported, matchedGroupId)) {
            throw TlsFatalAlert(AlertDescription.illegal_parameter, null, null)
        }
        return TlsDHConfig(matchedGroupId, false)
    }

    // No named group matched: use a known group or the explicit parameters.
    val predefined = findPredefinedGroup(prime, generator)
        ?: DHGroup(prime, null, generator, 0)
    // Any group that is not named must pass verifierProvider, or the handshake fails with
    // insufficient_security.
    if (!verifierProvider.accept(predefined)) {
        throw TlsFatalAlert(AlertDescription.insufficient_security, null, null)
    }
    return TlsDHConfig(predefined)
}

fun attachKeyListener(layout: DetectableSoftKeyLayout, listener: DetectableSoftKeyLayout.SoftKeyListener) {
    layout.setListener(listener)
}

fun writeDhGroup(selection: TlsDHConfig, output: OutputStream) {
    val imported = if (selection.namedGroup >= 0) {
        // Only the five ffdhe ids have a predefined group here, so any other non-negative id makes
        // the !! throw.
        predefinedGroup(selection.namedGroup)!!
    } else {
        selection.explicitGroup
    }
    // asUnsignedByteArray drops BigInteger's sign byte, mirroring the unsigned read in
    // readDhGroup.
    val pBytes = BigIntegers.asUnsignedByteArray(imported.p)
    TlsUtils.writeOpaque16(pBytes, output)
    val gBytes = BigIntegers.asUnsignedByteArray(imported.g)
    TlsUtils.writeOpaque16(gBytes, output)
}

fun predefinedGroup(namedGroup: Int): DHGroup? = when (namedGroup) {
    NamedGroup.ffdhe2048 -> DHStandardGroups.rfc7919_ffdhe2048
    NamedGroup.ffdhe3072 -> DHStandardGroups.rfc7919_ffdhe3072
    NamedGroup.ffdhe4096 -> DHStandardGroups.rfc7919_ffdhe4096
    NamedGroup.ffdhe6144 -> DHStandardGroups.rfc7919_ffdhe6144
    NamedGroup.ffdhe8192 -> DHStandardGroups.rfc7919_ffdhe8192
    else -> null
}

fun findPredefinedGroup(prime: BigInteger, generator: BigInteger): DHGroup? {
    val groups = arrayOf<DHGroup?>(
        DHStandardGroups.rfc7919_ffdhe2048,
        DHStandardGroups.rfc7919_ffdhe3072,
        DHStandardGroups.rfc7919_ffdhe4096,
        DHStandardGroups.rfc7919_ffdhe6144,
        DHStandardGroups.rfc7919_ffdhe8192,
        DHStandardGroups.rfc3526_1536,
        DHStandardGroups.rfc3526_2048,
        DHStandardGroups.rfc3526_3072,
        DHStandardGroups.rfc3526_4096,
        DHStandardGroups.rfc3526_6144,
        DHStandardGroups.rfc3526_8192,
        DHStandardGroups.rfc5996_768,
        DHStandardGroups.rfc5996_1024,
    )
    // When called from readDhGroup, this runs only after the named lookup failed. There the five
    // ffdhe entries cannot match, so only the RFC 3526 and 5996 groups can be returned.
    for (g in groups) {
        if (g != null && g.p == prime && g.g == generator) return g
    }
    return null
}

fun nameTypeToString(nameType: Short): String {
    // For example, 0 gives host_name(0) and 5 gives UNKNOWN(5).
    val name = if (nameType.toInt() == 0) "host_name" else "UNKNOWN"
    return "$name($nameType)"
}
