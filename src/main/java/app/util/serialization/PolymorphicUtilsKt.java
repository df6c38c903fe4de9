/*
 * Looks up polymorphic serializers, raises an error when a lookup fails, and names TLS alert
 * codes. The two lookup helpers ask an AbstractPolymorphicSerializer for a strategy, by class name
 * when decoding or by value when encoding. They return that strategy, or raise the library's
 * subtype-not-registered error naming the class and the base class. alertName maps a TLS alert
 * description code to its name and appends the code in parentheses. The methods share no state.
 */
package app.util.serialization;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.AbstractPolymorphicSerializer;
import kotlinx.serialization.internal.AbstractPolymorphicSerializerKt;

public class PolymorphicUtilsKt {

    /**
     * Returns the deserializer the polymorphic serializer finds for the given class name,
     * failing with a "subtype not found" error when none is registered.
     */
    public static final DeserializationStrategy<?> findPolymorphicSerializer(AbstractPolymorphicSerializer<?> module, CompositeDecoder decoder, String klassName) {
        // The decoder and class name are passed to the library lookup unchanged.
        DeserializationStrategy<?> serialLoader = module.findPolymorphicSerializerOrNull(decoder, klassName);

        if (serialLoader != null) {

            return serialLoader;

        } else {

            // The library helper throws an error carrying the class name and the serializer's base
            // class; it ends only by throwing.
            AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(klassName, module.getBaseClass());
            // Never reached, because the call above throws; it ends the branch so Java accepts
            // that every path returns or throws.
            throw null;

        }

    }

    /**
     * Returns the serializer the polymorphic serializer finds for the value's class,
     * failing with a "subtype not found" error when none is registered.
     */
    public static final SerializationStrategy<?> findPolymorphicEncoder(AbstractPolymorphicSerializer<Object> module, Encoder encoder, Object value) {
        // The lookup goes by the runtime value.
        SerializationStrategy<?> serialSaver = module.findPolymorphicSerializerOrNull(encoder, value);

        if (serialSaver != null) {

            return serialSaver;

        } else {

            // On failure, the value's runtime class is turned into a KClass so its name can be
            // reported.
            KClass<?> klass = Reflection.getOrCreateKotlinClass(value.getClass());
            KClass<?> polyKlass = module.getBaseClass();

            // Throws a NullPointerException naming baseClass if the serializer reports no base
            // class.
            Intrinsics.checkNotNullParameter(polyKlass, "baseClass");

            String name = klass.getSimpleName();

            // Classes with no simple name, such as anonymous ones, are reported by their KClass
            // string instead; a value of class Loan is reported as "Loan".
            String klassName = name == null ? String.valueOf(klass) : name;

            AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(klassName, polyKlass);
            // Never reached, because the call above throws; it only closes the branch for the Java
            // compiler.
            throw null;

        }

    }


    /**
     * Returns the TLS alert description name for the code, followed by the code in parentheses.
     */
    public static String alertName(short value) {

        StringBuilder sb = new StringBuilder();

        // Codes not listed fall to the default case. For example, 40 gives "handshake_failure(40)"
        // and 7 gives "UNKNOWN(7)".
        switch (value) {

            case 0:
                sb.append("close_notify");
                break;
            case 10:
                sb.append("unexpected_message");
                break;
            case 20:
                sb.append("bad_record_mac");
                break;
            case 21:
                sb.append("decryption_failed");
                break;
            case 22:
                sb.append("record_overflow");
                break;
            case 30:
                sb.append("decompression_failure");
                break;
            case 40:
                sb.append("handshake_failure");
                break;
            case 41:
                sb.append("no_certificate");
                break;
            case 42:
                sb.append("bad_certificate");
                break;
            case 43:
                sb.append("unsupported_certificate");
                break;
            case 44:
                sb.append("certificate_revoked");
                break;
            case 45:
                sb.append("certificate_expired");
                break;
            case 46:
                sb.append("certificate_unknown");
                break;
            case 47:
                sb.append("illegal_parameter");
                break;
            case 48:
                sb.append("unknown_ca");
                break;
            case 49:
                sb.append("access_denied");
                break;
            case 50:
                sb.append("decode_error");
                break;
            case 51:
                sb.append("decrypt_error");
                break;
            case 60:
                sb.append("export_restriction");
                break;
            case 70:
                sb.append("protocol_version");
                break;
            case 71:
                sb.append("insufficient_security");
                break;
            case 80:
                sb.append("internal_error");
                break;
            case 86:
                sb.append("inappropriate_fallback");
                break;
            case 90:
                sb.append("user_canceled");
                break;
            case 100:
                sb.append("no_renegotiation");
                break;
            case 109:
                sb.append("missing_extension");
                break;
            case 110:
                sb.append("unsupported_extension");
                break;
            case 111:
                sb.append("certificate_unobtainable");
                break;
            case 112:
                sb.append("unrecognized_name");
                break;
            case 113:
                sb.append("bad_certificate_status_response");
                break;
            case 114:
                sb.append("bad_certificate_hash_value");
                break;
            case 115:
                sb.append("unknown_psk_identity");
                break;
            case 116:
                sb.append("certificate_required");
                break;
            case 120:
                sb.append("no_application_protocol");
                break;

            default:
                sb.append("UNKNOWN");
                break;
        }

        // The code is appended in parentheses for every input, unknown codes included.
        sb.append("(").append(value).append(")");

        return sb.toString();

    }

}
