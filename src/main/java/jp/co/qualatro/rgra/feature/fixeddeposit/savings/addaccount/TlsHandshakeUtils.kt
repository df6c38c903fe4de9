@file:Suppress("MagicNumber")

@file:JvmName("TlsHandshakeUtils")
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout
import app.crypto.keyparams.DhGroupSelection
import app.crypto.keyparams.DhPredefinedGroups
import keyparams.ImportedKeyParameters
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors
import org.bouncycastle.tls.AlertDescription
import org.bouncycastle.tls.TlsFatalAlert
import org.bouncycastle.tls.Z_2
import tls.KeyVerifier
import tls.KeyVerifierProvider
import tls.TlsServerConfig
import util.ArrayUtils
import util.BigIntegers

/**
 * Returns 1 only for the listed values of Z_2.V and 0 for all others, including unknown ones.
 */
fun classifyAlgorithm(algorithm: Int): Int {
    return when (Z_2.V(algorithm)) {
        3, 5, 7, 9, 11, 14 -> 1
        else -> 0
    }
}

/**
 * Names and kinds are hashed in separate passes, each starting from 1. With no elements this gives
 * ((nameHash * 31 + generics) * 31 + 1) * 31 + 1. Int overflow wraps silently.
 */
fun SerialDescriptor.hashDescriptor(typeParameters: Array<SerialDescriptor>): Int {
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
    context: TlsServerConfig,
    verifierProvider: KeyVerifierProvider,
    input: InputStream,
): DhGroupSelection {
    // The prime is read before the generator, the same order writeDhGroup writes them.
    // BigInteger(1, ...) keeps a leading high bit from making the value negative.
    val pLen = Z_2.G0(input, 1)
    val prime = BigInteger(1, pLen)
    val gLen = Z_2.G0(input, 1)
    val generator = BigInteger(1, gLen)

    val predefinedGroups = intArrayOf(256, 257, 258, 259, 260)
    var matchedGroupId = -1
    // The first named group whose prime and generator both match wins, checked from 256 to 260.
    for (id in predefinedGroups) {
        val g = predefinedGroup(id)
        if (g != null && g.prime == prime && g.generator == generator) {
            matchedGroupId = id
            break
        }
    }
    if (matchedGroupId >= 0) {
        // A matched group must be in the supported list when there is one. A null list accepts any
        // group.
        val supported = context.context.getSupportedGroups()
        if (supported != null && !ArrayUtils.contains(supported, matchedGroupId)) {
            throw TlsFatalAlert(AlertDescription.illegal_parameter, null, null)
        }
        return DhGroupSelection(matchedGroupId, false)
    }

    // No named group matched: use a known group or the explicit parameters.
    val predefined = findPredefinedGroup(prime, generator)
        ?: ImportedKeyParameters(prime, null, generator, 0)
    // The group, known or explicit, must pass the verifier or the handshake fails with
    // insufficient_security.
    if (!(verifierProvider as KeyVerifier).verify(predefined)) {
        throw TlsFatalAlert(AlertDescription.insufficient_security, null, null)
    }
    return DhGroupSelection(predefined)
}

fun attachKeyListener(layout: DetectableSoftKeyLayout, listener: DetectableSoftKeyLayout.SoftKeyListener) {
    layout.setListener(listener)
}

fun writeDhGroup(selection: DhGroupSelection, output: OutputStream) {
    // A negative namedGroup means explicit parameters. The !! holds only for ids 256 to 260.
    val imported = if (selection.namedGroup >= 0) {
        predefinedGroup(selection.namedGroup)!!
    } else {
        selection.keyParams
    }
    // These unsigned bytes carry no sign byte, mirroring BigInteger(1, ...) on read.
    val pBytes = BigIntegers.toUnsignedByteArray(imported.prime)
    Z_2.l1(pBytes, output)
    val gBytes = BigIntegers.toUnsignedByteArray(imported.generator)
    Z_2.l1(gBytes, output)
}

fun predefinedGroup(namedGroup: Int): ImportedKeyParameters? = when (namedGroup) {
    256 -> DhPredefinedGroups.dhGroup256
    257 -> DhPredefinedGroups.dhGroup257
    258 -> DhPredefinedGroups.dhGroup258
    259 -> DhPredefinedGroups.dhGroup259
    260 -> DhPredefinedGroups.dhGroup260
    else -> null
}

fun findPredefinedGroup(prime: BigInteger, generator: BigInteger): ImportedKeyParameters? {
    val groups = arrayOf<ImportedKeyParameters?>(
        DhPredefinedGroups.dhGroup256,
        DhPredefinedGroups.dhGroup257,
        DhPredefinedGroups.dhGroup258,
        DhPredefinedGroups.dhGroup259,
        DhPredefinedGroups.dhGroup260,
        DhPredefinedGroups.dhGroup1,
        DhPredefinedGroups.dhGroup2,
        DhPredefinedGroups.dhGroup3,
        DhPredefinedGroups.dhGroup4,
        DhPredefinedGroups.dhGroup5,
        DhPredefinedGroups.dhGroup6,
        DhPredefinedGroups.dhGroup7,
        DhPredefinedGroups.dhGroup8,
    )
    for (g in groups) {
        if (g != null && g.prime == prime && g.generator == generator) return g
    }
    return null
}

fun nameTypeToString(nameType: Short): String {
    // Only 0 has a name: 0 gives "host_name(0)" and 5 gives "UNKNOWN(5)".
    val name = if (nameType.toInt() == 0) "host_name" else "UNKNOWN"
    return "$name($nameType)"
}
