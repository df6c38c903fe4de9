package app.helpers;

import Ga.l_2;

import Ha.m_2;

import core.DepositDetailsBindingBase;
import core.DepositDetailsBuilder;
import core.SerializerFactory;

import Qa.i_2;

import app.api.errors.BaseApiException;
import app.api.errors.MppException;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.ViewUtils;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.util.List;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.common.util.DateTimeFormat;
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError;

import app.async2.ErrorContent;

import app.emoji.EmojiLengthFilter;

public class UtilsKt {
    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so checked exceptions such as EOFException leave
        // callers unwrapped even though no throws clause declares them.
        throw (T) throwable;
    }

    /**
     * Walks the ContextWrapper chain down to the Application; throws IllegalStateException if none
     * is found, including when receiver is not a wrapper at all.
     */
    public static Application getApplication(Context receiver) {
        if (receiver instanceof Application) {
            return (Application) receiver;
        }
        Context context = receiver;
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            if (context instanceof Application) {
                return (Application) context;
            }
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + receiver);
    }

    public static final void setAppText(TextView textView, AppString appString) {
        m_2.e(textView, "<this>");
        // A null appString clears the text.
        textView.setText(appString == null ? null : appString.resolve(textView.getContext()));
    }

    public static final void setFormattedDate(TextView textView, String value, DateTimeFormat dateTimeFormat, String formatString) {
        m_2.e(textView, "<this>");
        m_2.e(formatString, "formatString");
        // Leaves the current text untouched when value is null or equals the non-dispatched label;
        // a null dateTimeFormat falls back to the API result format.
        if (!m_2.a(textView.getRootView().getContext().getString(R.string.bal_label_non_dispatched), value) && value != null) {
            if (dateTimeFormat == null) {
                dateTimeFormat = DateTimeFormat.API_RESULT_YYYYMMDDHHMMSS;
            }
            textView.setText(dateTimeFormat.convertDate(value, formatString));
        }
    }

    public static final void setMaxLength(TextView textView, int maxLength) {
        m_2.e(textView, "<this>");
        InputFilter[] filters = textView.getFilters();
        m_2.d(filters, "filters");
        // The current filters are passed in together with the new EmojiLengthFilter, so earlier
        // filters are kept; each call adds another one.
        textView.setFilters((InputFilter[]) kotlin.collections.g_2.y(filters, new EmojiLengthFilter(maxLength)));
    }

    public static final void setScaledTextSize(TextView textView, float size) {
        m_2.e(textView, "<this>");
        // Unit 0 is pixels. Dividing by scaledDensity/density removes the user font scale: size 30
        // at font scale 1.5 gives 20 px.
        textView.setTextSize(0, size / (((float) textView.getContext().getResources().getDisplayMetrics().scaledDensity) / ((float) textView.getContext().getResources().getDisplayMetrics().density)));
    }

    public static final void setStartDrawableRes(TextView textView, Integer drawableRes) {
        Drawable drawable;
        m_2.e(textView, "<this>");
        // Null or 0 removes the start drawable.
        if (!(drawableRes == null || drawableRes.intValue() == 0)) {
            int intValue = drawableRes.intValue();
            drawable = ContextCompat.getDrawable(textView.getContext(), intValue);
        } else {
            drawable = null;
        }
        Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
        m_2.d(compoundDrawablesRelative, "compoundDrawablesRelative");
        List asList = kotlin.collections.g_2.B(compoundDrawablesRelative);
        // Only index 0 (start) is replaced; indices 1 to 3 are reused from the current relative
        // drawables, with intrinsic bounds.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) asList.get(1), (Drawable) asList.get(2), (Drawable) asList.get(3));
    }

    public static final double toDegrees(double radians) {
        // For example, 3.141592653589793 radians gives 180.0.
        return radians * 180 / 3.141592653589793;
    }

    public static final double toRadians(double degrees) {
        return degrees * 3.141592653589793 / 180.0;
    }

    public static final void readBuffer(b5.a_2 readBufferSource, ByteBuffer byteBuffer, int length) {
        try {
            ByteBuffer buffer = readBufferSource.h();
            int position = readBufferSource.i();
            // Throws EOFException when fewer than length bytes lie between readBufferSource.i()
            // and readBufferSource.k().
            if (readBufferSource.k() - position < length) {
                throw new EOFException("Not enough bytes to read a buffer content of size " + length + ".");
            }
            int limit = byteBuffer.limit();
            try {
                // copyTo copies destination.remaining() bytes, so the limit is narrowed to exactly
                // length; the finally block restores it even if the copy fails.
                byteBuffer.limit(byteBuffer.position() + length);
                copyTo(buffer, byteBuffer, position);
            } finally {
                byteBuffer.limit(limit);
            }
            // The source advances only after a successful copy.
            readBufferSource.c(length);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final ByteBuffer sliceBuffer(ByteBuffer byteBuffer, int offset, int length) {
        m_2.e(byteBuffer, "<this>");
        // Works on a duplicate so the caller's position and limit stay unchanged; the slice shares
        // content. Offset 4, length 3 gives bytes 4 to 6 as positions 0 to 2.
        ByteBuffer duplicate = byteBuffer.duplicate();
        m_2.d(duplicate, "");
        duplicate.position(offset);
        duplicate.limit(offset + length);
        ByteBuffer slice = duplicate.slice();
        m_2.d(slice, "");
        return slice;
    }

    public static final int getIntProperty(String name, int defaultValue) {
        String value;
        try {
            // A missing property or a SecurityException leaves defaultValue.
            value = System.getProperty("io.ktor.utils.io." + name);
        } catch (SecurityException unused) {
            value = null;
        }
        if (value != null) {
            Integer intOrNull = i_2.m0(value);
            if (intOrNull != null) {
                defaultValue = intOrNull;
            }
        }
        return defaultValue;
    }

    public static io.ktor.utils.io.c_2 createChannel$default(boolean autoFlush, int flags) {
        // Bit 0 of flags means autoFlush was omitted; it then defaults to false.
        if ((flags & 1) != 0) {
            autoFlush = false;
        }
        return createChannel(autoFlush);
    }

    public static final io.ktor.utils.io.c_2 createChannel(boolean autoFlush) {
        return new io.ktor.utils.io.a_2(autoFlush, io.ktor.utils.io.internal.d_2.c(), 8);
    }

    public static final DepositDetailsBuilder configure(DepositDetailsBindingBase configure, l_2 block) {
        m_2.e(configure, "<this>");
        m_2.e(block, "block");
        // The same builder handed to block is returned.
        DepositDetailsBuilder builder = configure.newBuilder();
        block.d(builder);
        return builder;
    }

    public static final B4.e_2 createClient(E4.a_2 engine, l_2 block) {
        m_2.e(engine, "engine");
        m_2.e(block, "block");
        B4.g_2 config = new B4.g_2<>();
        block.d(config);
        return new B4.e_2(engine, config, false);
    }

    /**
     * Copies destination.remaining() bytes from absolute offset in source; the source position
     * never moves, and the destination position advances by the count.
     */
    public static final void copyTo(ByteBuffer source, ByteBuffer destination, int offset) {
        m_2.e(source, "$this$copyTo");
        int remaining = destination.remaining();
        // The array fast path needs both buffers heap-backed and writable; otherwise a duplicate
        // keeps the source position untouched.
        if (!source.hasArray() || source.isReadOnly() || !destination.hasArray() || destination.isReadOnly()) {
            ByteBuffer duplicate = source.duplicate();
            duplicate.limit(offset + remaining);
            duplicate.position(offset);
            destination.put(duplicate);
            return;
        }
        int position = destination.position();
        // arrayOffset covers buffers that are slices of a larger array.
        System.arraycopy(source.array(), source.arrayOffset() + offset, destination.array(), destination.arrayOffset() + position, remaining);
        destination.position(position + remaining);
    }

    public static ErrorContent toErrorMessage(Throwable throwable, AppString title, AppString message, int flags) {
        AppString.EmptyString defaultTitle = null;
        // Bit 0 set means an empty default title; bit 1 set means the generic error message.
        if ((flags & 1) != 0) {
            defaultTitle = AppString.EmptyString.INSTANCE;
        }
        if ((flags & 2) != 0) {
            message = new AppString.StringId(R.string.general_something_went_wrong, new Object[0]);
        }
        m_2.e(throwable, "<this>");
        m_2.e(defaultTitle, "defaultTitle");
        m_2.e(message, "defaultMessage");
        if (throwable instanceof BaseApiException) {
            BaseApiException apiException = (BaseApiException) throwable;
            String msgTitle = apiException.getMsgTitle();
            // A null title or message from the API becomes an empty string.
            AppString titleString = msgTitle == null ? null : ViewUtils.toAppString(msgTitle);
            if (titleString == null) {
                titleString = AppString.EmptyString.INSTANCE;
            }
            String msg = apiException.getMsg();
            AppString messageString = msg == null ? null : ViewUtils.toAppString(msg);
            if (messageString == null) {
                messageString = AppString.EmptyString.INSTANCE;
            }
            return new ErrorContent(titleString, messageString);
        } else if (throwable instanceof MppException) {
            MppException mppException = (MppException) throwable;
            MppError error = mppException.getError();
            m_2.e(error, "<this>");
            // MppException text comes from resource names chosen by SerializerFactory.
            AppString.StringResName titleString = new AppString.StringResName(SerializerFactory.getTitle(error));
            MppError messageError = mppException.getError();
            m_2.e(messageError, "<this>");
            return new ErrorContent(titleString, new AppString.StringResName(SerializerFactory.getMessage(messageError)));
        } else {
            // Any other throwable gets the default title and message.
            return new ErrorContent(defaultTitle, message);
        }
    }
}
