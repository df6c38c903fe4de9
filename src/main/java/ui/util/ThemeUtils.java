/*
 * Static helpers that read the second dotted segment of a Kotlin class's name, hash bytes with
 * SHA-256 and render hex or Base64 text, add non-null headers to a Ktor request, read Material
 * theme attributes, and do integer color and range arithmetic. getSecondSegment and sha256Hex
 * catch any Throwable and return a fixed fallback, while sha256 rethrows what it catches
 * unchanged.
 */
package ui.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.HttpMessageBuilder;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public class ThemeUtils {

    public static final String getSecondSegment(kotlin.reflect.KClass<?> source) {
        Object segment;
        try {
            // A source that is not a ClassBasedDeclarationContainer throws ClassCastException here, which the catch below
            // also takes.
            String name = ((kotlin.jvm.internal.ClassBasedDeclarationContainer) source).getJClass().getName();
            if (name != null) {
                // Splits on every dot and takes index 1: "java.lang.String" gives "lang". A name
                // with no dot makes get(1) throw, which is caught and ends as the text "null".
                segment = kotlin.text.StringsKt.split(name, new String[]{"."}, false, 0).get(1);
            } else {
                segment = null;
            }
        } catch (Throwable e) {
            segment = ResultKt.createFailure(e);
        }
        if (segment instanceof kotlin.Result.Failure) {
            segment = null;
        }
        String str = (String) segment;
        if (str == null) {
            return "null";
        }
        return str;
    }

    public static final String sha256Hex(byte[] data) {
        Object result;
        Object attempt;
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // BigInteger with signum 1 reads the digest as a positive number, and %064x left-pads
            // with zeros, so a digest whose first byte is zero still yields 64 hex characters.
            attempt = String.format("%064x", Arrays.copyOf(new Object[]{new BigInteger(1, sha256(data))}, 1));
            Intrinsics.checkNotNullExpressionValue(attempt, "format(format, *args)");
        } catch (Throwable e) {
            attempt = ResultKt.createFailure(e);
        }
        // Any failure while hashing or formatting gives an empty string instead of an exception.
        if (attempt instanceof kotlin.Result.Failure) {
            result = "";
        } else {
            result = attempt;
        }

        return (String) result;
    }

    public static final void putIfNotNull(HttpMessageBuilder target, String name, Object value) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        // Null values are skipped; any other value is stored as its toString() text under name.
        if (value != null) {
            // A target that is not an HttpRequestBuilder throws ClassCastException.
            HttpRequestBuilder impl = (HttpRequestBuilder) target;

            impl.getHeaders().append(name, value.toString());
        }
    }

    public static final byte[] sha256(byte[] bytes) {
        try {
            Intrinsics.checkNotNullParameter(bytes, "<this>");
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            byte[] digest = instance.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "getInstance(\"SHA-256\").digest(this)");
            return digest;
        } catch (Throwable e) {
            // sneakyThrow always throws the original Throwable itself, so a checked exception
            // escapes undeclared; the outer throw only lets the method end without a return.
            throw sneakyThrow(e);
        }
    }

    public static int resolveThemeValue(Context context, int attrId, int fallback) {
        TypedValue resolveThemeAttr = MaterialAttributes.resolve(context, attrId);
        // The fallback is used only when MaterialAttributes.resolve returns null; a resolved attribute's raw data is
        // returned as is.
        if (resolveThemeAttr != null) {
            return resolveThemeAttr.data;
        }
        return fallback;
    }

    public static int modulateAlpha(int baseColor, int alpha) {
        // Scales the existing alpha by alpha/255 with integer division, for example alpha 200 and
        // 128 give 25600 / 255 = 100.
        return ColorUtils.setAlphaComponent(baseColor, (Color.alpha(baseColor) * alpha) / 255);
    }


    /**
     * The map must be non-null; key and value are stored as given, replacing any earlier value for
     * that key.
     */
    public static final void putEntry(HashMap hashMap, Object key, Object value) {
        Intrinsics.checkNotNullParameter(hashMap, "<this>");
        hashMap.put(key, value);
    }

    public static final String toBase64(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        // NO_WRAP: the text has no line breaks.
        String encodeToString = Base64.encodeToString(bytes, Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(this, Base64.NO_WRAP)");
        return encodeToString;
    }

    public static int resolveViewThemeValue(View view, int attrId) {
        // resolveOrThrow throws when the attribute cannot be resolved, and the view class's
        // canonical name goes into that error message.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attrId, view.getClass().getCanonicalName());
    }

    public static int clamp(int value, int min, int max) {
        // min is tested first, so when min exceeds max a low value returns min: clamp(5, 10, 3)
        // gives 10.
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }

    public static int blendWithAlpha(int opaqueColor, int alphaColor, float alphaFactor) {
        // alphaColor's alpha times alphaFactor, rounded half up: 255 × 0.5 = 127.5 gives 128. The
        // result is composited over opaqueColor.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(alphaColor, Math.round(((float) Color.alpha(alphaColor)) * alphaFactor)), opaqueColor);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
