/*
 * Extension helpers for text views, byte buffers and error text. readBuffer moves bytes from a
 * ktor Buffer into a java.nio buffer through copyTo. copyTo copies exactly the destination's
 * remaining bytes, so readBuffer narrows the destination's limit before calling it.
 */
@file:JvmName("UtilsKt")

package app.helpers

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.async2.ErrorContent
import app.api.errors.BaseApiException
import app.api.errors.MppException
import app.dialog.ViewUtils
import app.emoji.EmojiLengthFilter
import core.DepositDetailsBindingBase
import core.DepositDetailsBuilder
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.core.Buffer
import java.io.EOFException
import java.nio.ByteBuffer
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.DateTimeFormat
import util.getErrorMsgCode
import util.getErrorTitleCode

/**
 * Walks the baseContext chain of wrappers and returns the first Application it meets. Reaching a
 * context that is not a ContextWrapper ends the walk and throws IllegalStateException.
 */
fun Context.getApplication(): Application {
    if (this is Application) {
        return this
    }
    var context: Context = this
    while (context is ContextWrapper) {
        context = context.baseContext
        if (context is Application) {
            return context
        }
    }
    throw IllegalStateException("Could not find an Application in the given context: $this")
}

fun TextView.setAppText(appString: AppString?) {
    text = appString?.resolve(context)
}

fun TextView.setFormattedDate(value: String?, dateTimeFormat: DateTimeFormat?, formatString: String) {
    // A null value, or one equal to the bal_label_non_dispatched text, leaves the current text
    // untouched. A null dateTimeFormat falls back to API_RESULT_YYYYMMDDHHMMSS.
    if (rootView.context.getString(R.string.bal_label_non_dispatched) != value && value != null) {
        text = (dateTimeFormat ?: DateTimeFormat.API_RESULT_YYYYMMDDHHMMSS).convertDate(value, formatString)
    }
}

fun TextView.setMaxLength(maxLength: Int) {
    // Earlier filters stay in place, so each call adds another EmojiLengthFilter.
    filters = filters + EmojiLengthFilter(maxLength)
}

fun TextView.setScaledTextSize(size: Float) {
    // Unit 0 is pixels, and dividing by scaledDensity/density undoes the user font scale. For
    // example, 30 with scaledDensity 3.3 and density 3.0 gives about 27.3 px.
    setTextSize(0, size / (context.resources.displayMetrics.scaledDensity / context.resources.displayMetrics.density))
}

fun TextView.setStartDrawableRes(drawableRes: Int?) {
    // Null or 0 removes the start drawable, and the current top, end and bottom drawables are
    // passed back.
    val drawable: Drawable? =
        if (drawableRes == null || drawableRes == 0) null else ContextCompat.getDrawable(context, drawableRes)
    val asList = compoundDrawablesRelative.asList()
    setCompoundDrawablesWithIntrinsicBounds(drawable, asList[1], asList[2], asList[3])
}

fun toDegrees(radians: Double): Double {
    return radians * 180 / 3.141592653589793
}

fun toRadians(degrees: Double): Double {
    return degrees * 3.141592653589793 / 180.0
}

/**
 * For example, read position 4, write position 10 and length 8 throws, as only 6 bytes are
 * readable.
 */
fun readBuffer(readBufferSource: Buffer, byteBuffer: ByteBuffer, length: Int) {
    val buffer = readBufferSource.memory.buffer
    val position = readBufferSource.readPosition
    // Throws EOFException when fewer than length bytes lie between the read and write
    // positions.
    if (readBufferSource.writePosition - position < length) {
        throw EOFException("Not enough bytes to read a buffer content of size $length.")
    }
    val limit = byteBuffer.limit()
    try {
        // copyTo takes all remaining bytes, so this limit makes it copy exactly length bytes.
        byteBuffer.limit(byteBuffer.position() + length)
        copyTo(buffer, byteBuffer, position)
    } finally {
        byteBuffer.limit(limit)
    }
    // The bytes are consumed only after a successful copy.
    readBufferSource.discardExact(length)
}

/**
 * Works on a duplicate, so this buffer's position and limit stay as they were. Offset 2 with
 * length 3 views bytes 2 to 4.
 */
fun ByteBuffer.sliceBuffer(offset: Int, length: Int): ByteBuffer {
    val duplicate = duplicate()
    duplicate.position(offset)
    duplicate.limit(offset + length)
    return duplicate.slice()
}

/**
 * A missing, non-integer or security-blocked property yields defaultValue.
 */
fun getIntProperty(name: String, defaultValue: Int): Int {
    val value = try {
        System.getProperty("io.ktor.utils.io.$name")
    } catch (unused: SecurityException) {
        null
    }
    return value?.toIntOrNull() ?: defaultValue
}

fun createChannel(autoFlush: Boolean = false): ByteChannel = ByteChannel(autoFlush)

fun DepositDetailsBindingBase.configure(block: (DepositDetailsBuilder) -> Unit): DepositDetailsBuilder {
    val builder = newBuilder()
    block(builder)
    return builder
}

fun createClient(engine: HttpClientEngine, block: HttpClientConfig<*>.() -> Unit): HttpClient =
    HttpClient(engine, block)

/**
 * Reads from absolute index offset and ignores source's position. Offset 10 into destination
 * position 4 with 6 bytes remaining fills destination indices 4 to 9.
 */
fun copyTo(source: ByteBuffer, destination: ByteBuffer, offset: Int) {
    val remaining = destination.remaining()
    // array() throws on read-only or non-array buffers, so those go through put.
    if (!source.hasArray() || source.isReadOnly || !destination.hasArray() || destination.isReadOnly) {
        val duplicate = source.duplicate()
        duplicate.limit(offset + remaining)
        duplicate.position(offset)
        destination.put(duplicate)
        return
    }
    val position = destination.position()
    System.arraycopy(source.array(), source.arrayOffset() + offset, destination.array(), destination.arrayOffset() + position, remaining)
    // arraycopy moves no position, so the destination's position is advanced here.
    destination.position(position + remaining)
}

/**
 * A null msgTitle or msg becomes EmptyString, not a default. The defaults serve only throwables
 * that are neither of the two exception types.
 */
fun Throwable.toErrorMessage(
    defaultTitle: AppString = AppString.EmptyString,
    defaultMessage: AppString = AppString.StringId(R.string.general_something_went_wrong, arrayOf()),
): ErrorContent =
    when (this) {
        is BaseApiException -> ErrorContent(
            msgTitle?.let { ViewUtils.toAppString(it) } ?: AppString.EmptyString,
            msg?.let { ViewUtils.toAppString(it) } ?: AppString.EmptyString,
        )
        // MppException text comes from the resource names chosen for its error.
        is MppException -> ErrorContent(
            AppString.StringResName(getErrorTitleCode(error)),
            AppString.StringResName(getErrorMsgCode(error)),
        )
        else -> ErrorContent(defaultTitle, defaultMessage)
    }
